/*
 * Collects form values into a URL-encoded query string, and files that exist into a list of
 * form-name and file pairs.
 */
package cn.com.belsato.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交参数
 */
public class HttpParams {

	private List<FileParams> files;
	private StringBuilder sb;
	private String encode;

	public List<FileParams> getFiles() {
		return files;
	}

	public void setFiles(List<FileParams> files) {
		this.files = files;
	}

	public HttpParams(String encode) {
		// this() first sets the utf-8 default and creates the builder; the given charset then
		// replaces the default.
		this();
		this.encode = encode;
	}

	public HttpParams() {
		this.encode = "utf-8";
		sb = new StringBuilder();
	}

	public void addParameter(String name, File value) {
		if (value.exists()) {
			String forName = (name == null) ? value.getName() : name;
			FileParams param = new FileParams();
			param.file = value;
			param.formName = forName;
			// Created lazily, so getFiles returns null until an existing file is added; a missing
			// file is dropped.
			if (files == null) {
				files = new ArrayList<FileParams>();
			}
			files.add(param);
		}
	}

	public void addParameter(String name, String value) {
		if (sb.length() > 0)
			sb.append("&");
		sb.append(name);
		sb.append("=");
		// A blank value still writes its name: ("a","x") then ("b",null) gives "a=", the encoded
		// x, then "&b=". Names are not encoded.
		if (!StringUtils.isBlank(value))
			sb.append(HttpUtils.encode(value, encode));
	}

	@Override
	public String toString() {
		return sb.toString();
	}

	public class FileParams {
		protected File file;
		protected String formName;
	}

}
