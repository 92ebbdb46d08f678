/*
 * Wraps a single file path and opens read streams on it, keeping the last opened input stream in a
 * field so that close can release it. Every operation first checks that the path names an
 * existing, readable regular file; if it does not, they return 0, null or an empty name.
 */
package com.sohu.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * @描述：读取文件的工具类
 * 
 */
public final class FileHandler {

	private File file;
	private FileInputStream inputStream;
	private FileOutputStream outputStream;

	public FileHandler(String filePath) {
		if (filePath == null || "".equals(filePath)) {
			// An empty File is not a regular file, so isReadable stays false for a null or empty
			// path.
			file = new File("");
		} else {
			file = new File(filePath);
		}
	}

	private boolean isReadable() {
		return file.isFile() && file.exists() && file.canRead();
	}

	public final long available() {
		long currentSize = 0;
		try {
			if (isReadable()) {
				inputStream = new FileInputStream(file);
				// The stream is opened only to read its available byte count, and the finally
				// block closes it again.
				currentSize = inputStream.available();
			}
		} catch (IOException e) {
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return currentSize;
	}

	/**
	 * opens the file and skips the first offSet bytes
	 * 
	 * @param offSet number of bytes to skip
	 * @return the opened stream, or null if the file cannot be read
	 * @throws IOException
	 */
	public final FileInputStream openInputStream(int offSet)
			throws IOException {
		FileInputStream result = null;
		if (isReadable()) {
			inputStream = new FileInputStream(file);
			if (offSet > 0) {
				inputStream.skip(offSet);
			}
			result = inputStream;
		}
		return result;
	}

	public final void close() {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final String getName() {
		return isReadable() ? file.getName() : "";
	}
}
