/*
 * A plain View subclass with only a context constructor, adding no behavior.
 */
package cn.com.wo.v4.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

@SuppressLint("ValidFragment")
public class BoardDetailView extends View {

	public BoardDetailView(Context context) {
		super(context);
	}

}
