/*
 * Writes a cache element to a file and reads it back using Java object streams. Each file holds
 * two objects in order: first a header with no value, built from the element's cache name, key and
 * attributes, then the full element. deSerialize skips the header and returns the second object.
 * deSerializeNoValueCacheElement reads only the first object, so callers can see the key and
 * attributes without reading the value. Every read failure comes back as null.
 */
package com.sohu.common.cache.diskcache.createtime;

import com.sohu.common.cache.diskcache.NoValueCacheElement;
import com.sohu.common.cache.engine.CacheElement;
import com.sohu.common.log.LogHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class StandardSerializer {

    public boolean serialize(Serializable obj, Object fullFileName) {
        FileOutputStream fOut = null;
        ObjectOutputStream oOut = null;
        // Because of this cast only CacheElement instances can be written; any other Serializable
        // throws a ClassCastException, which is not caught here.
        CacheElement objEx = (CacheElement) obj;
        try {
            fOut = new FileOutputStream(fullFileName.toString());
            oOut = new ObjectOutputStream(fOut);
            // 先写入不含值的元素头，再写入完整元素
            NoValueCacheElement noIt = new NoValueCacheElement(objEx.getCacheName(), objEx.getKey(), null,
                    objEx.getElementAttributes());
            // The header has to be written first, because deSerializeNoValueCacheElement reads
            // only the first object and deSerialize throws it away.
            oOut.writeObject(noIt);
            oOut.writeObject(objEx);
            oOut.flush();
        } catch (IOException e) {
            // If writing fails the method returns false, and the finally block still closes both
            // streams; success returns true once the finally block has run.
            return false;
        } finally {
            if (oOut != null) {
                try {
                    oOut.close();
                } catch (IOException e) {
                }
            }
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

    public CacheElement deSerialize(Object fullFileName) {
        FileInputStream fIn = null;
        ObjectInputStream oIn = null;
        CacheElement obj = null;
        try {
            fIn = new FileInputStream(fullFileName.toString());
            oIn = new ObjectInputStream(fIn);
            // 跳过不含值的元素头
            oIn.readObject();
            obj = (CacheElement) oIn.readObject();
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } finally {
            if (oIn != null) {
                try {
                    oIn.close();
                } catch (IOException e) {
                }
            }
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                }
            }
        }
        return obj;
    }

    public NoValueCacheElement deSerializeNoValueCacheElement(Object fullFileName) {
        FileInputStream fIn = null;
        ObjectInputStream oIn = null;
        NoValueCacheElement obj = null;
        try {
            fIn = new FileInputStream(fullFileName.toString());
            oIn = new ObjectInputStream(fIn);
            // Only the first object is read, so the full element and its value are never
            // deserialized on this path.
            obj = (NoValueCacheElement) oIn.readObject();
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            LogHelper.error("1");
            return null;
        } finally {
            if (oIn != null) {
                try {
                    oIn.close();
                } catch (IOException e) {
                }
            }
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                }
            }
        }
        return obj;
    }
}
