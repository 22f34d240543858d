package com.minelio.finefood;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minelio.finefood.activity.MainLoginRegisterAty;

import org.junit.Test;

/**
 * The program's start: the stand-in server and the launcher screen under Robolectric, printing
 * the texts the screen shows. Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		MainLoginRegisterAty launcher = start(MainLoginRegisterAty.class, new Intent());
		// Runs the main looper once so the launcher's first answers can arrive before the screen
		// is printed.
		waitUntil(() -> true);
		System.out.println("== " + launcher.getClass().getSimpleName() + " (stand-in server on port " + server.port() + ")");
		print(launcher.getWindow().getDecorView(), "");
	}

	private static void print(View v, String indent) {
		// A view that is hidden or has no part on screen is skipped together with all of its
		// children.
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty field shows its hint in brackets; with no hint the result is empty and no
			// line is printed.
			CharSequence shown = t.length() > 0 ? t.getText() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
			if (shown.length() > 0) {
				System.out.println(indent + v.getClass().getSimpleName() + ": " + shown);
			}
		}
		// Each level of nesting adds two spaces to the indent.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
