/*
 * Base Fragment with shortcuts for subclasses: a generic view lookup, a toast that reuses one
 * Toast instance, and setters that change the visibility of many views at once.
 */
package com.minelio.finefood.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

public class BaseFragment extends Fragment {

	private Toast toast;

	@SuppressWarnings("unchecked")
	public <T> T getView(int id) {
		// Searches the host activity's views, not only this fragment's. The cast is unchecked, so
		// a wrong target type fails at the caller's assignment.
		return (T) getActivity().findViewById(id);
	}

	public void showToast(String msg) {
		if (msg != null) {
			if (toast == null) {
				toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}

	}

	// ////////////////////////////////////////////////////下面是关于封装方法对View的封装
	// 显示吐司元素的封装 BOF

	public void showToast(String msg, int time) {
		// The time argument only enters this check; the duration is always LENGTH_SHORT.
		if (msg != null || time == -1) {
			if (toast == null) {
				toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}

	}

	/**
	 * 自定义一个隐藏View和显示View的方法
	 */

	public void hideView(View... view) {
		if (view.length > 0) {
			for (View viewParams : view) {
				viewParams.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void hideViewForGone(View... view) {
		if (view.length > 0) {
			for (View viewParams : view) {
				viewParams.setVisibility(View.GONE);
			}
		}
	}

	public void showView(View... view) {
		if (view.length > 0) {
			for (View viewParams : view) {
				viewParams.setVisibility(View.VISIBLE);
			}
		}
	}

	// 显示吐司元素的封装 EOF
	/**
	 * 自定义一个隐藏View和显示View的方法结束
	 */
}
