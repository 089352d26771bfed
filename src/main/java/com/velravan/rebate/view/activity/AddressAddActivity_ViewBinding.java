/*
 * Connects AddressAddActivity's layout to its fields and its click handler. The constructor looks
 * up five views by id and stores them in the activity, then gives three views click listeners that
 * all forward to target.onClick. The activity is held in target until unbind, which nulls the
 * fields, detaches the listeners and drops every reference so the activity can be released. The
 * binding has to be created after the layout is set, and it can be unbound only once.
 */
package com.velravan.rebate.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravan.rebate.R;

/**
 * Binds the views of AddressAddActivity's layout into its fields and sends its three clicks to onClick.
 */
public class AddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a second call.
   */
  private AddressAddActivity target;

  private View viewChooseArea;

  private View viewDefaultCheckbox;

  private View viewAddAddress;

  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEt'", EditText.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mAreaNameTv'", TextView.class);
    target.mAddressDetailEt = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'mAddressDetailEt'", EditText.class);
    // The default checkbox is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.default_checkbox, "field 'mDefaultCheckboxIv' and method 'onClick'");
    target.mDefaultCheckboxIv = Utils.castView(view, R.id.default_checkbox, "field 'mDefaultCheckboxIv'", ImageView.class);
    viewDefaultCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Choose-area and add-address get no field in the activity; they are kept here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.choose_area, "method 'onClick'");
    viewChooseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address, "method 'onClick'");
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mAreaNameTv = null;
    target.mAddressDetailEt = null;
    target.mDefaultCheckboxIv = null;

    // Each listener captures target, so a listener left attached would keep the activity reachable
    // from its views.
    viewChooseArea.setOnClickListener(null);
    viewChooseArea = null;
    viewDefaultCheckbox.setOnClickListener(null);
    viewDefaultCheckbox = null;
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}
