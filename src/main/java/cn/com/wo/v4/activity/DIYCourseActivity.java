/*
 * Steps through four full-screen course images with previous and next buttons, keeping the current
 * page in index. showPage ignores values below 0 or above 4. At 4, one past the last image, it
 * finishes the activity. Otherwise it hides the previous button on page 0 and shows that page's
 * image. onClick drops double clicks and moves index by one before calling showPage.
 */
package cn.com.wo.v4.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.wo.activity.WoBaseActivity;

import com.iflytek.womusicclient.R;

import unnamed.ViewUtils;

public class DIYCourseActivity extends WoBaseActivity implements View.OnClickListener {

	private int index = 0;
	private ImageView courseImage;
	private ImageView nextButton;
	private ImageView preButton;

	private final int[] courseImages = new int[] { R.drawable.v48_course_1, R.drawable.v48_course_2, R.drawable.v48_course_3, R.drawable.v48_course_4 };

	private void showPage(int i) {

		// For example, on the last image (index 3) a next click makes index 4, which equals the
		// array length, so the course closes instead of reading past the array.
		if (i > courseImages.length || i < 0) {
			return;
		} else if (i == courseImages.length) {
			finish();
			return;
		}

		if (i == 0) {
			preButton.setVisibility(View.GONE);
		} else {
			preButton.setVisibility(View.VISIBLE);
		}

		// index is stored only after both range checks pass.
		index = i;

		courseImage.setImageResource(courseImages[i]);

	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.v48_iv_pre:
			index--;
			showPage(index);
			break;
		case R.id.v48_iv_next:
			index++;
			showPage(index);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.v48_activity_diy_course_layout);
		courseImage = (ImageView) findViewById(R.id.v48_iv_course);
		nextButton = (ImageView) findViewById(R.id.v48_iv_next);
		preButton = (ImageView) findViewById(R.id.v48_iv_pre);

		nextButton.setOnClickListener(this);
		preButton.setOnClickListener(this);
		showPage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
