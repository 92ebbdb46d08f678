/*
 * Reflection helpers that turn a class name from configuration into an instance of an expected
 * type, falling back to a given default. Both overloads return the default for a null name, for a
 * class not assignable to the expected type, or when loading or construction fails, and log an
 * error in the last two cases.
 */
package com.sohu.common.cache.engine.control;

import com.sohu.common.log.LogHelper;

import java.lang.reflect.Constructor;

/**
 * 属性转换类，将配置文件中的内容转换成缓存体系中的内容
 *
 */
public class PropertyConverter {
	
	
	public static Object createObjectByClassName(String objectStrVal, Class objectType, Object defaultObj) {
		if (objectStrVal == null) {
			return defaultObj;
		}

		Object result = defaultObj;

		try {
			Class clazz = Class.forName(objectStrVal);

			if (!objectType.isAssignableFrom(clazz)) {
				LogHelper.error("A \"" + objectStrVal + "\" object is not assignable to a \"" + objectType.getName() + "\" variable.");
			} else {
				result = clazz.newInstance();
			}
		} catch (Exception e) {
			LogHelper.error("Could not instantiate class [" + objectStrVal + "]");
		}

		return result;
	}

	/**
	 * Parameter types come from the runtime classes of cArgs, so getConstructor needs an exact
	 * match: a constructor declared with an interface, superclass or primitive parameter is not
	 * found, and the default is returned. A null element in cArgs throws inside the try and also
	 * yields the default.
	 */
	public static Object createObjectByClassName(String objectStrVal, Class objectType, Object defaultObj, Object... cArgs) {
		if (objectStrVal == null) {
			return defaultObj;
		}

		Object result = defaultObj;

		try {
			Class clazz = Class.forName(objectStrVal);

			if (!objectType.isAssignableFrom(clazz)) {
				LogHelper.error("A \"" + objectStrVal + "\" object is not assignable to a \"" + objectType.getName() + "\" variable.");
			} else {
				Class[] cParameterTypes = new Class[cArgs.length];
				for (int i = 0; i < cArgs.length; ++i) {
					cParameterTypes[i] = cArgs[i].getClass();
				}

				Constructor cons = clazz.getConstructor(cParameterTypes);
				result = cons.newInstance(cArgs);
			}
		} catch (Exception e) {
			LogHelper.error("Could not instantiate class [" + objectStrVal + "]");
		}

		return result;
	}

}
