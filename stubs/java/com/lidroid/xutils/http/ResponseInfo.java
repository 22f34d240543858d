/* Stand-in for xUtils 2's ResponseInfo (see com.lidroid.xutils.HttpUtils): the answer's body. */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
