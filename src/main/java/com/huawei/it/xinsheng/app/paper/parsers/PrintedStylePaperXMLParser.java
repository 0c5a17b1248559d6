/*
 * Reads an XML stream with a pull parser into one page result that holds a list of articles, each
 * with an integer ID and point text. The page result is created at document start, and each
 * article is appended when its end tag arrives.
 */
package com.huawei.it.xinsheng.app.paper.parsers;

import android.util.Xml;

import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 印章样式信息xml解析类
 * 
 */
public class PrintedStylePaperXMLParser {

	/**
	 * 将输入流转换成一个pagerResult对象
	 */
	public static PrintedPaperPagerResult getPagerResult(InputStream inputStream) throws Exception {

		PrintedPaperPagerResult paperResult = null;
		PrintedPaperArticleResult articleResult = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				paperResult = new PrintedPaperPagerResult();
				break;
			case XmlPullParser.START_TAG:
				if ("article".equals(parser.getName())) {
					articleResult = new PrintedPaperArticleResult();
					// The ID is the first attribute, taken by position rather than name. A
					// non-numeric value throws NumberFormatException out of the method.
					articleResult.setArticleID(Integer.parseInt(parser.getAttributeValue(0)));
				}
				// Points tags outside an article are skipped, since articleResult is non-null only
				// between an article's start and end tags.
				if (articleResult == null) {
					break;
				}
				if ("points".equals(parser.getName())) {
					// nextText consumes through the points end tag, and the trimmed text is split
					// on commas.
					articleResult.setPts(parser.nextText().trim(), ",");
				}

				break;
			case XmlPullParser.END_TAG:
				if ("article".equals(parser.getName())) {
					if (paperResult != null) {
						paperResult.getArticleInfos().add(articleResult);
					}
					// Reset so that later tags do not attach to a finished article.
					articleResult = null;
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		return paperResult;
	}

}
