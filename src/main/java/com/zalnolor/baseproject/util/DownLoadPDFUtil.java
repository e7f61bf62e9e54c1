/*
 * Downloads a file from a URL to one fixed path on external storage, on a new thread, and reports
 * progress, completion or failure to an optional DownListener. startDownLoading stores the URL,
 * clears interceptFlag and starts DownApk. DownApk copies the body in 1 KB chunks until the stream
 * ends or interceptFlag becomes true. Listener callbacks run on the download thread, not the UI
 * thread, and each download overwrites the same file.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadPDFUtil {
	// 文件路径名
	public static final String saveFilePatn = Environment.getExternalStorageDirectory()+"/";
	// 文件保存路径
	public static final String saveFileName = saveFilePatn + "xinwen" + ".pdf";
	// 下载的路径
	public String pdfUrl;
	// 上下文
	public Context context;
	// 是否拦截下载的标志
	public boolean interceptFlag = false;
	public Handler handler = new Handler();
	 
	public DownLoadPDFUtil(Context context) {
	this.context = context;
	}
	
	public interface DownListener{
	public void progress(int progress,int max);
	public void downLoadOver();
	public void downLoadFail();
	}
	
	public DownListener listener;
	public void setDownListener(DownListener listener){
	this.listener = listener;
	}
	
	/**
	* 开始下载PDF
	*
	* @param url
	*/
	public void startDownLoading(String url) {
	this.pdfUrl = url;
	// Cleared first so a stop from an earlier download does not end this one at once. Setting it
	// to true while running stops the copy after the current chunk, without calling downLoadOver.
	interceptFlag = false;
	new Thread(new DownApk()).start();
	}
	
	// 下载PDF的线程
	public class DownApk implements Runnable {
		/**
		 * The private constructor is still reachable from the enclosing class, where
		 * startDownLoading creates the runnable.
		 */
		private DownApk() {
		}

		@Override
		public void run() {
			HttpURLConnection con = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(pdfUrl);
				con = (HttpURLConnection) url
						.openConnection();
				// After connecting, getContentLength gives -1 when the reply carries no length, so
				// listeners may receive a max of -1.
				con.connect();
				//获取下载内容的总长度
				int total = con.getContentLength();
				//获取下载文件的body
				is = con.getInputStream();
				File dir = new File(saveFilePatn);
				
				// 判断文件目录是否存在
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(saveFileName);
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int curLen = 0;
				do {
					// read returns -1 at end of stream. The loop then reports completion, sets
					// interceptFlag and breaks before writing.
					int len = is.read(buffer);
					curLen += len; //此处为此次读取文件的总字节数
					//更新进度
					if(listener != null){
					listener.progress(curLen, total);
					}
					// 读取完毕
					if (len <= 0) {
						if(listener != null){
							listener.downLoadOver();
						}
						interceptFlag = true;
						break;
					}
					fos.write(buffer, 0, len);
				//是否停止下载文件
				} while (!interceptFlag);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				if(listener != null){
					listener.downLoadFail();
				}
			} catch (IOException e) {
				// MalformedURLException is caught earlier and is thrown before the file is opened.
				// In this branch the partial file is deleted before downLoadFail is called.
				e.printStackTrace();
				// 下载失败，不留下不完整的文件
				new File(saveFileName).delete();
				if(listener != null){
					listener.downLoadFail();
				}
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (con != null) {
					con.disconnect();
				}
			}
		}
			 
	}
}
