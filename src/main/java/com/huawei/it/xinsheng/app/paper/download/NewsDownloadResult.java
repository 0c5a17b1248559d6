/*
 * Holds one newspaper download record as strings and travels between components as a Serializable
 * object. Every getter and setter reads or writes the matching field of a single Inner instance,
 * and the outer class keeps no other state.
 */
package com.huawei.it.xinsheng.app.paper.download;

import java.io.Serializable;

import z.td.component.bean.base.BaseBean;

public class NewsDownloadResult implements Serializable {

	/**
	 * Kept fixed so that already serialized instances stay readable after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = -5329541196763990454L;

	/**
	 * A non-static member class, so each instance holds a reference to its enclosing
	 * NewsDownloadResult, and serializing the outer object writes this one along with it.
	 */
	public class Inner extends BaseBean implements Serializable {

		private String cateId;

		private String coverUrl;

		private String downloadUrl;

		private String fileName;

		private String id;

		private String loadedSize;

		private String paperName;

		private String progress;

		private String pulishDate;

		private String savedDirPath;

		private String sortId;

		private String status;

		private String totalSize;

		private String uid;

		private String year;
	}

	/**
	 * Created with the object, so getters never fail on a missing Inner; a field not yet set reads
	 * as null.
	 */
	private Inner inner = new Inner();

	public String getId() {
		return inner.id;
	}

	public void setId(String id) {
		this.inner.id = id;
	}

	public String getPaperName() {
		return this.inner.paperName;
	}

	public void setPaperName(String paperName) {
		this.inner.paperName = paperName;
	}

	public String getPulishDate() {
		return this.inner.pulishDate;
	}

	public void setPulishDate(String pulishDate) {
		this.inner.pulishDate = pulishDate;
	}

	public String getCoverUrl() {
		return this.inner.coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.inner.coverUrl = coverUrl;
	}

	public String getCateId() {
		return inner.cateId;
	}

	public void setCateId(String cateId) {
		this.inner.cateId = cateId;
	}

	public String getUid() {
		return inner.uid;
	}

	public void setUid(String uid) {
		this.inner.uid = uid;
	}

	public String getSortId() {
		return inner.sortId;
	}

	public void setSortId(String sortId) {
		this.inner.sortId = sortId;
	}

	public String getTotalSize() {
		return inner.totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.inner.totalSize = totalSize;
	}

	public String getLoadedSize() {
		return inner.loadedSize;
	}

	public void setLoadedSize(String loadedSize) {
		this.inner.loadedSize = loadedSize;
	}

	public String getStatus() {
		return inner.status;
	}

	public void setStatus(String status) {
		this.inner.status = status;
	}

	public String getDownloadUrl() {
		return inner.downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.inner.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return inner.fileName;
	}

	public void setFileName(String fileName) {
		this.inner.fileName = fileName;
	}

	public String getProgress() {
		return inner.progress;
	}

	public void setProgress(String progress) {
		this.inner.progress = progress;
	}

	public String getSavedDirPath() {
		return inner.savedDirPath;
	}

	public void setSavedDirPath(String savedDirPath) {
		this.inner.savedDirPath = savedDirPath;
	}

	public String getYear() {
		return inner.year;
	}

	public void setYear(String year) {
		this.inner.year = year;
	}

	

}
