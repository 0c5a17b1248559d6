package com.huawei.it.xinsheng.app.paper.download;

import com.huawei.it.xinsheng.lib.publics.widget.fileselect.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class XZip {
	/**
	 * zip解压
	 * 
	 * @param zipFileString
	 *            下载后的xxx.zip全路径文件名
	 * @param outPathString
	 *            解压后的文件保存的路径
	 * **/
	public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
		ZipInputStream inZip = null;
		FileInputStream fileInputStream = null;
		ZipEntry zipEntry = null;
		String szName = "";
		try {
			fileInputStream = new FileInputStream(zipFileString);
			inZip = new ZipInputStream(fileInputStream);
			while ((zipEntry = inZip.getNextEntry()) != null) {
				File file = null;
				szName = zipEntry.getName();
				if (zipEntry.isDirectory()) {
					// 获取部件的文件夹名
					szName = szName.substring(0, szName.length() - 1);
					file = FileUtils.newFile(outPathString + File.separator + szName);
					// 跳过指向解压目录之外的条目
					if (!isInside(file, outPathString)) {
						continue;
					}
					file.mkdirs();
				} else {
					FileOutputStream outf = null;
					try {
						file = FileUtils.newFile(outPathString + File.separator + szName);
						// 跳过指向解压目录之外的条目
						if (!isInside(file, outPathString)) {
							continue;
						}
						// An archive need not hold a directory entry for each folder, so the
						// file's folders are made here.
						file.getParentFile().mkdirs();
						file.createNewFile();
						// 获取文件的输出流
						outf = new FileOutputStream(file);
						// 读取（字节）字节到缓冲区
						byte[] buffer = new byte[1024];
						// 每次读取的字节长度
						int len;
						// 开始读取
						while ((len = inZip.read(buffer)) != -1) {
							// 写入输出文件
							outf.write(buffer, 0, len);
							outf.flush();
						}
						outf.close();
					} catch (Exception e) {
						// A failed entry stops the extraction, and the part of it written so far
						// is not kept.
						if (outf != null) {
							file.delete();
						}
						throw e;
					} finally {
						try {
							if (outf != null) {
								outf.close();
							}
						} catch (IOException e) {
						}
					}

				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// A missing, corrupt or truncated archive reaches the caller as an exception.
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
			}
			try {
				if (inZip != null) {
					inZip.close();
				}
			} catch (IOException e) {
			}
		}
	}

	private static boolean isInside(File target, String outPathString) throws IOException {
		// The appended separator stops a bare prefix match on the folder name.
		String base = new File(outPathString).getCanonicalPath() + File.separator;
		return target.getCanonicalPath().startsWith(base);
	}
}
