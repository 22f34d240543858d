/* Stand-in for xUtils 2's RequestParams (see com.lidroid.xutils.HttpUtils): a form body, multipart when a File is added. */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only body fields, sent form-encoded or, once a File is added, as multipart; xUtils 2's
 * RequestParams also takes query-string parameters and headers, which are absent here.
 */
public class RequestParams {

	private static final String BOUNDARY = "----xutilsStandInBoundary";
	private final List<Object[]> fields = new ArrayList<Object[]>();
	private boolean multipart;

	public void addBodyParameter(String name, String value) {
		fields.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		fields.add(new Object[] { name, file });
		multipart = true;
	}

	public String getContentType() {
		return multipart ? "multipart/form-data; boundary=" + BOUNDARY
				: "application/x-www-form-urlencoded; charset=UTF-8";
	}

	public void writeTo(OutputStream out) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Object[] field : fields) {
			String name = (String) field[0];
			if (!multipart) {
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value goes as a bare key, with no "=".
				form.append(URLEncoder.encode(name, "UTF-8"));
				if (field[1] != null) {
					form.append('=').append(URLEncoder.encode((String) field[1], "UTF-8"));
				}
			} else if (field[1] instanceof File) {
				File file = (File) field[1];
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
						+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
				}
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			} else {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
						+ field[1] + "\r\n").getBytes("UTF-8"));
			}
		}
		if (multipart) {
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		} else {
			out.write(form.toString().getBytes("UTF-8"));
		}
	}
}
