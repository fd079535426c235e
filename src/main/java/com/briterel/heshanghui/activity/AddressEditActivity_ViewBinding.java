/*
 * Connects AddressEditActivity's annotated fields and click handler to the views of its layout
 * through ButterKnife, and undoes that in unbind. The constructor looks up each required view by
 * id and casts it to its field type. The area, default-switch and save views also get a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked, which switches on its
 * id. Those three views are kept in fields so unbind can detach their listeners after the parent
 * binding and the activity fields are cleared.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener set here.
   */
  private View addresseditAreaView;
  private View addresseditSetdefaultView;
  private View addresseditSaveView;

  public AddressEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.addresseditContact = Utils.findRequiredViewAsType(source, R.id.addressedit_contact, "field 'addresseditContact'", EditText.class);
    target.addresseditPhone = Utils.findRequiredViewAsType(source, R.id.addressedit_phone, "field 'addresseditPhone'", EditText.class);
    // The view is found once and used both for the typed field and the listener; the description
    // string names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.addressedit_area, "field 'addresseditArea' and method 'onViewClicked'");
    target.addresseditArea = Utils.castView(view, R.id.addressedit_area, "field 'addresseditArea'", TextView.class);
    addresseditAreaView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
    // start the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addresseditDetail = Utils.findRequiredViewAsType(source, R.id.addressedit_detail, "field 'addresseditDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addressedit_setdefault, "field 'addresseditSetdefault' and method 'onViewClicked'");
    target.addresseditSetdefault = Utils.castView(view, R.id.addressedit_setdefault, "field 'addresseditSetdefault'", ImageView.class);
    addresseditSetdefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save clicks run onViewClicked, which validates and sends the form.
    view = Utils.findRequiredView(source, R.id.addressedit_save, "field 'addresseditSave' and method 'onViewClicked'");
    target.addresseditSave = Utils.castView(view, R.id.addressedit_save, "field 'addresseditSave'", TextView.class);
    addresseditSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so its fields can still be cleared
    // afterwards.
    AddressEditActivity target = (AddressEditActivity) this.target;
    super.unbind();

    target.addresseditContact = null;
    target.addresseditPhone = null;
    target.addresseditArea = null;
    target.addresseditDetail = null;
    target.addresseditSetdefault = null;
    target.addresseditSave = null;

    // Removing the listeners drops their references to the activity.
    addresseditAreaView.setOnClickListener(null);
    addresseditAreaView = null;
    addresseditSetdefaultView.setOnClickListener(null);
    addresseditSetdefaultView = null;
    addresseditSaveView.setOnClickListener(null);
    addresseditSaveView = null;
  }
}
