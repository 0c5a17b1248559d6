/*
 * Downloads one URL into a temporary file ending in ".download", resuming from a byte count that
 * XSNewsPaperDao stores for that URL, and renames the file to its final name only when a run
 * succeeds. onPreExecute tells the listener, then doInBackground runs download. download checks
 * the network, opens the connection, chooses between restarting and resuming, and checks free
 * space. copy then streams the body, and append publishes progress after each read.
 * onProgressUpdate turns counts into percentages, and onPostExecute renames the file or reports an
 * error. cancellTask sets a flag that copy checks between reads.
 */
package com.huawei.it.xinsheng.app.paper.download;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.download.database.XSNewsPaperDao;
import com.huawei.it.xinsheng.app.paper.download.exceptions.FileAlreadyExistException;
import com.huawei.it.xinsheng.app.paper.download.exceptions.NoMemoryException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import z.td.component.utils.LogUtil;
import z.td.component.utils.NetUtils;
import z.td.component.utils.ResourceUtil;
import z.td.component.utils.SDcardManager;
import z.td.component.utils.TdZ;

/**
 * 下载任务一次下载请求，支持从断点续传下载
 */
public class DownloadTask extends AsyncTask<Void, Integer, Long> {

	private static final String TAG = "DownloadTask";

	private static final boolean DEBUG = true;

	/**
	 * 进度条。每隔8%发送通知
	 */
	private long downloadPercent;

	/**
	 * 网络下载速度
	 */
	private long networkSpeed;
	private long totalTime;

	/**
	 * 当前进度
	 */
	private int progress;

	/**
	 * 下载地址
	 */
	private String url;

	private String fileName;

	/**
	 * 保存路径
	 */
	private String savePath;

	/**
	 * 文件的总区块大小
	 */
	private long totalSize;
	/**
	 * 文件的大小
	 */
	private long previousFileSize;

	private long chae;

	/**
	 * 正在下载多少了。不含历史数据
	 */
	private long downloadSize;

	/**
	 * 正式文件。真正的生产文件
	 */
	private File file;
	/**
	 * 临时文件。临时进行下载
	 */
	private File tempFile;
	/**
	 * Appended to fileName to name the temporary file, so a partial download never carries the
	 * final name.
	 */
	public static final String TEMP_SUFFIX = ".download";

	/**
	 * 监听事件
	 */
	private DownloadTaskListener listener;

	private RandomAccessFile outputStream;

	private Context context;

	private XSNewsPaperDao dao;
	public static final int TIME_OUT = 30000;
	/**
	 * 8 KiB, the size of both the read buffer in copy and the BufferedInputStream around the
	 * connection.
	 */
	private static final int BUFFER_SIZE = 8 * 1024;
	/**
	 * Set by doInBackground when download throws; onPostExecute treats any non-null value as
	 * failure and hands it to the listener.
	 */
	private Exception error = null;
	/**
	 * Set by cancellTask; copy checks it before each read, so a cancel stops after at most one
	 * more buffer, and onPostExecute then reports an error.
	 */
	private boolean interrupt = false;

	public DownloadTask(Context context, String url, String saveDirPath, String fileName, String savePath) throws MalformedURLException {
		this(context, url, saveDirPath, null, fileName, savePath);
	}

	/**
	 * Creates savePath as a directory, only logging a failure, while both files go under
	 * saveDirPath; beyond that, savePath is only passed on to errorDownload. The listener may be
	 * null, and every callback checks for that.
	 */
	public DownloadTask(Context context, String url, String saveDirPath, DownloadTaskListener listener, String fileName, String savePath) throws MalformedURLException {
		
		try {
			SDcardManager.mkdir(savePath);
		} catch (IOException e) {
			LogUtil.$_sys("---Exception---"+e.getMessage());
		}

		this.url = url;
		this.savePath = savePath;

		this.listener = listener;

		this.fileName = fileName;
		this.file = new File(saveDirPath, fileName);
		this.tempFile = new File(saveDirPath, fileName + TEMP_SUFFIX);
		this.context = context;
		this.dao = new XSNewsPaperDao(context);
	}

	/*********************** 属性值 ******************************/
	
	public String getUrl() {
		return url;
	}

	public boolean isInterrupt() {
		return interrupt;
	}

	public long getDownloadPercent() {
		return downloadPercent;
	}

	/**
	 * Adds bytes from earlier runs to bytes from this run: resuming at 4096 and reading 8192 more
	 * gives 12288.
	 */
	public long getDownloadSize() {
		return downloadSize + previousFileSize;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public long getDownloadSpeed() {
		return this.networkSpeed;
	}

	public long getTotalTime() {
		return this.totalTime;
	}

	public DownloadTaskListener getListener() {
		return listener;
	}

	/*************************** 监听事件 ***************************/

	@Override
	protected void onPreExecute() {

		if (listener != null) {
			listener.preDownload(this);
		}
	}

	@Override
	protected Long doInBackground(Void... params) {
		// -1 is returned whenever download() throws, and the exception is kept for errorDownload.
		long result = -1;
		try {
			// 该返回值，回调onPostExecute中
			result = download();
		} catch (NetworkErrorException e) {
			error = e;
		} catch (FileAlreadyExistException e) {
			error = e;
		} catch (IOException e) {
			error = e;
		} catch (NoMemoryException e) {
			error = e;
		} catch (Exception e) {
			error = e;
		}
		return result;
	}

	/**
	 * 进行UI显示的更新
	 * 
	 * @param values
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		// download first publishes a two-value update that stores the total size. Single-value
		// updates then add previousFileSize to this run's count and scale it to a percentage: with
		// 400 bytes resumed, 100 read and a total of 1000, that is 50. The listener hears only
		// when the percentage rises more than 8 points past the last one reported, so from 0 the
		// first call comes at 9.
		if (values.length > 1) {
			// 下载文件的总区块大小
			this.totalSize = values[1];
			if (totalSize == -1) {
				if (listener != null)
					listener.errorDownload(this, error, this.fileName, this.savePath);
			}
		} else {

			// 进度UI显示
			long newPrograss = (values[0] + previousFileSize) * 100 / totalSize;
			if (listener != null && (newPrograss - downloadPercent) > 8) {
				downloadPercent = newPrograss;
				listener.updateProcess(this);
			}
			
		}

	}

	@Override
	protected void onPostExecute(Long result) {

		// Success needs a real result, no cancel and no stored error; a cancelled run also ends in
		// errorDownload, with a null error unless one was stored.
		if (result != -1 && !interrupt && error == null) {
			tempFile.renameTo(file);
			if (listener != null)
				listener.finishDownload(this);
		} else {
			if (this.error != null) {
				Log.v(TAG, "Download failed." + error.getMessage());
			}
			if (listener != null)
				listener.errorDownload(this, error, this.fileName, this.savePath);
		}
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	/*************************** 下载操作 ***************************/

	public void cancellTask() {
		interrupt = true;
	}

	/**
	 * Throws rather than returning on each failure, and doInBackground turns that into -1. The
	 * first GET has no Range header, so its content length is the full file size.
	 */
	private long download() throws NetworkErrorException, IOException, FileAlreadyExistException, NoMemoryException {
		// 检测是否有网络
		if (!NetUtils.isNetworkConnected(this.context)) {
			throw new NetworkErrorException(ResourceUtil.getString(2047148551));
		}

		// 进行URL连接
		URL downUrl = new URL(this.url);
		HttpURLConnection conn = (HttpURLConnection) downUrl.openConnection();

		conn.setRequestMethod("GET");
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setRequestProperty("Accept-Language", "zh-CN");
		conn.setRequestProperty("Referer", downUrl.toString());
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Connection", "Keep-Alive");
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new NetworkErrorException("server response error ");
		}
		totalSize = conn.getContentLength();
		if (totalSize <= 0) {
			throw new IOException(ResourceUtil.getString(2047148332));
		} else if (file.exists()) {
			file.delete();
		} else if (tempFile.exists()) {

			// 读取已记录的下载大小
			dao.open();
			previousFileSize = dao.getloadedFileSize(this.url);
			dao.close();
			// The temporary file is kept only if its length matches the stored count: a stored
			// 4096 with a 3000-byte file deletes it, stores 0 and starts over, while equal values
			// resume from that offset. Either way a new connection with a Range header replaces
			// the first, and totalSize keeps the full size from the first response.
			if (previousFileSize != tempFile.length()) {
				Log.i(TAG, "重新下载");
				tempFile.delete();
				conn = (HttpURLConnection) downUrl.openConnection();
				conn.addRequestProperty("Range", "bytes=" + 0 + "-");
				dao.open();
				dao.insert(0, this.url);
				dao.close();
				previousFileSize = 0;
			} else {
				// 恢复下载
				conn = (HttpURLConnection) downUrl.openConnection();
				conn.addRequestProperty("Range", "bytes=" + this.previousFileSize + "-");
			}
		}

		long availableStorage = SDcardManager.getAvailableStorage();
		// Only the missing part must fit: a 10 MB file with 4 MB already on disk needs 6 MB free,
		// and after a restart the whole file must fit.
		if ((totalSize - tempFile.length()) > availableStorage) {
			throw new NoMemoryException(ResourceUtil.getString(R.string.download_space_is_full));
		}

		// Mode "rw" keeps the bytes already on disk, so copy can seek past them and continue.
		this.outputStream = new ProgressReportingRandomAccessFile(this.tempFile, "rw");

		// Publishes the total before any byte is copied, so onProgressUpdate has its divisor
		// before single-value updates arrive.
		this.publishProgress(0, (int) totalSize);
		return copy(conn, this.outputStream);
	}

	/**
	 * Copy bytes from an {@link HttpURLConnection} to a
	 * {@link RandomAccessFile}.
	 * <p/>
	 * This method buffers the input internally, so there is no need to use a
	 * <code>BufferedInputStream</code>.
	 * 
	 * @param conn
	 *            the <code>HttpURLConnection</code> to read from
	 * @param out
	 *            the <code>RandomAccessFile</code> to write to
	 * @return the number of bytes copied, or -1 if out is null
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public int copy(HttpURLConnection conn, RandomAccessFile out) throws IOException, NetworkErrorException {
		if (out == null) {
			return -1;
		}
		int count = 0;
		byte[] buffer = new byte[BUFFER_SIZE];
		InputStream input = null;
		BufferedInputStream bufferedInput = null;
		try {
			input = conn.getInputStream();
			bufferedInput = new BufferedInputStream(input, BUFFER_SIZE);

			// 确定文件开始位置，已经下载部分）
			out.seek(previousFileSize);

			int n = 0;
			while ((!interrupt) && (n = bufferedInput.read(buffer, 0, BUFFER_SIZE)) != -1) {
				out.write(buffer, 0, n);
				count += n;
				append(n);
			}
		} finally {
			// Runs on success, failure and cancel alike, storing the bytes now on disk so the next
			// run can resume: 4096 earlier plus 8192 now stores 12288.
			dao.open();
			dao.insert(previousFileSize + count, this.url);
			dao.close();
			TdZ.closeQuietly(out);
			TdZ.closeQuietly(input);
			TdZ.closeQuietly(bufferedInput);
		}
		return count;
	}

	/**
	 * progress and downloadSize accumulate across reads within this run. They exclude
	 * previousFileSize, which onProgressUpdate and getDownloadSize add themselves.
	 */
	protected synchronized void append(int adds) {
		progress += adds;
		downloadSize += adds;
		publishProgress(progress);
	}

	/**
	 * Only delegates write; progress is reported through append in copy, not here.
	 */
	private final class ProgressReportingRandomAccessFile extends RandomAccessFile {

		public ProgressReportingRandomAccessFile(File file, String mode) throws FileNotFoundException {
			super(file, mode);
		}

		@Override
		public void write(byte[] buffer, int offset, int count) throws IOException {
			super.write(buffer, offset, count);
		}
	}
}
