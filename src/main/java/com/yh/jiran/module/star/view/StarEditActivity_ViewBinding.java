/*
 * Wires the views of a StarEditActivity layout into the activity's fields and sends clicks on four
 * of them to the activity's onViewClicked, then undoes all of it in unbind. The constructor looks
 * up each view by id under a source view, casts it to the field's type and stores it on the
 * target. Clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind may run only once, because a second call finds target null and
 * throws.
 */
package com.yh.jiran.module.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class StarEditActivity_ViewBinding implements Unbinder {

	private StarEditActivity target;
	private View          ivBackView;
	private View          tvSubmitView;
	private View          ivImageView;
	private View          ivCameraView;

	@UiThread
	public StarEditActivity_ViewBinding(StarEditActivity target) {
		// The decor view serves as the lookup root, so this constructor must run after the
		// activity's content view is set, or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StarEditActivity_ViewBinding(final StarEditActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent, and the description string names the
		// field and method in that error.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
		ivBackView = view;
		// The debouncing listener keeps a rapid second tap from reaching the handler twice, and
		// every clickable view shares the one onViewClicked, which tells them apart by the clicked
		// view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// edtName has no click handler, so it is only looked up and cast, not kept in this object.
		target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
		target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
		tvSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'tvNameCount'", AppCompatTextView.class);
		target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", AppCompatEditText.class);
		target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
		target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
		ivImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
		target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", AppCompatImageView.class);
		ivCameraView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		StarEditActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a repeat call fail at the check above instead of reaching
		// the already-nulled view fields below.
		this.target = null;

		target.ivBack = null;
		target.edtName = null;
		target.tvSubmit = null;
		target.tvNameCount = null;
		target.edtDesc = null;
		target.tvDescCount = null;
		target.ivImage = null;
		target.ivCamera = null;

		// Detaching each listener stops the views from holding anonymous listeners that still
		// reference the activity.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		tvSubmitView.setOnClickListener(null);
		tvSubmitView = null;
		ivImageView.setOnClickListener(null);
		ivImageView = null;
		ivCameraView.setOnClickListener(null);
		ivCameraView = null;
	}

}
