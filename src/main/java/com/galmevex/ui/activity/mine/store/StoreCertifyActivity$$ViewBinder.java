/*
 * Wires the views of a StoreCertifyActivity layout into its fields and clears them again. bind
 * finds each required view by id in source, casts it to the field's type and assigns it. unbind
 * sets the same ten fields back to null.
 */
package com.galmevex.ui.activity.mine.store;

import butterknife.ButterKnife;

import com.welvatia.R;

public class StoreCertifyActivity$$ViewBinder<T extends StoreCertifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView fails if an id is missing from source, so the layout must
   * contain all ten ids. The quoted field names only serve as the error description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The title id comes from com.welvatia.R, the same class named on the title field's @Bind.
    // The other ids come from com.galmevex.R, so the two sides must stay in step.
    target.title = finder.castView(finder.findRequiredView(source, R.id.titlebar, "field 'title'"), R.id.titlebar, "field 'title'");
    target.phone_num_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.phone_num_text, "field 'phone_num_text'"), com.galmevex.R.id.phone_num_text, "field 'phone_num_text'");
    target.contact_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.contact_text, "field 'contact_text'"), com.galmevex.R.id.contact_text, "field 'contact_text'");
    target.store_name_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.store_name_text, "field 'store_name_text'"), com.galmevex.R.id.store_name_text, "field 'store_name_text'");
    target.store_address_container = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.store_address_container, "field 'store_address_container'"), com.galmevex.R.id.store_address_container, "field 'store_address_container'");
    target.store_address_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.store_address_text, "field 'store_address_text'"), com.galmevex.R.id.store_address_text, "field 'store_address_text'");
    target.store_type_container = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.store_type_container, "field 'store_type_container'"), com.galmevex.R.id.store_type_container, "field 'store_type_container'");
    target.store_type_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.store_type_text, "field 'store_type_text'"), com.galmevex.R.id.store_type_text, "field 'store_type_text'");
    target.next_step_btn = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.next_step_btn, "field 'next_step_btn'"), com.galmevex.R.id.next_step_btn, "field 'next_step_btn'");
    // The field name and the id differ here: tvHandleIdCard is bound to handleIdCard, and the
    // activity's click switch matches on that id.
    target.tvHandleIdCard = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.handleIdCard, "field 'tvHandleIdCard'"), com.galmevex.R.id.handleIdCard, "field 'tvHandleIdCard'");
  }

  /**
   * Drops every view reference bind set. Reading a field after this gives null rather than a stale
   * view.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.phone_num_text = null;
    target.contact_text = null;
    target.store_name_text = null;
    target.store_address_container = null;
    target.store_address_text = null;
    target.store_type_container = null;
    target.store_type_text = null;
    target.next_step_btn = null;
    target.tvHandleIdCard = null;
  }
}
