/*
 * Changes a WebView's text size by one shared FontMode step: zoomIn decreases it and zoomOut
 * increases it. When type is "6", the WebView's own text zoom is set to FontMode's webViewSize;
 * otherwise the page's changeFontSize script gets the new index plus one.
 */
package com.huawei.it.xinsheng.app.paper.view.zoom;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.huawei.it.xinsheng.lib.publics.publics.config.FontMode;

public class ZoomWebTextView extends ZoomView<WebView> {
	private WebView webView;
	private String type;
	public ZoomWebTextView(WebView view,String type) {
		super(view);
		this.webView = view;
		this.type = type;
	}

	@Override
	protected void zoomIn() {
		int sizeIndex = FontMode.decrease();
		if(type.equals("6")){
			setTextSize(FontMode.getFontMode().getWebViewSize());
		}else {
			setTextSizeMode(sizeIndex+1);
		}
	}

	@SuppressLint("NewApi")
	private int getTextSize(){
		return webView.getSettings().getTextZoom();
	}
	public void resetWebView(WebView webView){
		// Both the inherited view field and this copy must point at the new WebView, or later zoom
		// calls would still reach the old one.
		this.view = webView;
		this.webView = webView;
	}
	
	@SuppressLint("NewApi")
	public void setTextSize(int fontSize) {
		webView.getSettings().setTextZoom(fontSize);
	}
	
	public void setTextSizeMode(int fontSizeType){
		webView.loadUrl("javascript:changeFontSize("+fontSizeType+")");
	}
	
	@Override
	protected void zoomOut() {
		int sizeIndex = FontMode.increase();
		if(type.equals("6")){
			setTextSize(FontMode.getFontMode().getWebViewSize());
		}else {
			setTextSizeMode(sizeIndex+1);
		}
	}

}
