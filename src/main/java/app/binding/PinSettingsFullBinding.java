/*
 * Binds the full pin settings layout, which has no variables, to the fields of its base class.
 * mapBindings puts the root in slot 0 and seventeen views in slots 1 to 17 as sViewsWithIds
 * assigns them. The private constructor then casts thirteen of those slots in the base
 * constructor's order. The binding marks itself dirty and requests a rebind, which only clears the
 * flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PinSettingsFullBinding extends PinSettingsBinding {
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdResources.m_kid_on_title, 1);
		sViewsWithIds.put(R.IdResources.m_pin_on_desc, 2);
		sViewsWithIds.put(R.IdResources.m_pin_on_img_pass, 3);
		sViewsWithIds.put(R.IdResources.m_pin_on_lbl_pin, 4);
		sViewsWithIds.put(R.IdResources.m_pin_on_txt_pin, 5);
		sViewsWithIds.put(R.IdResources.txt_pin_status, 6);
		sViewsWithIds.put(R.IdResources.epin_switch, 7);
		sViewsWithIds.put(R.IdResources.layout_epin, 8);
		sViewsWithIds.put(R.IdResources.img_epass, 9);
		sViewsWithIds.put(R.IdResources.lbl_epin, 10);
		sViewsWithIds.put(R.IdResources.edit_epin, 11);
		sViewsWithIds.put(R.IdResources.txt_epin_status, 12);
		sViewsWithIds.put(R.IdResources.m_pin_on_img_email_restore, 13);
		sViewsWithIds.put(R.IdResources.m_pin_on_lbl_email, 14);
		sViewsWithIds.put(R.IdResources.m_pin_on_txt_email, 15);
		sViewsWithIds.put(R.IdResources.m_pin_on_lbl_status, 16);
		sViewsWithIds.put(R.IdResources.m_pin_on_btn_on, 17);
	}

	public long mDirtyFlags;

	public PinSettingsFullBinding(View view) {
		// 18 covers the seventeen mapped ids plus the root.
		this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 18, null, sViewsWithIds));
	}

	private PinSettingsFullBinding(View view, Object[] objs) {
		// Traced through the map: epinEditText is edit_epin (11), epinSwitch is epin_switch (7),
		// pinOnButton is m_pin_on_btn_on (17) and pinEditText is m_pin_on_txt_pin (5). The scroll
		// view argument is slot 0, which is the root itself.
		super(null, view, (EditText) objs[11], (SwitchMaterial) objs[7],
				(ImageView) objs[9], (LinearLayout) objs[8],
				(AppCompatButton) objs[17], (ScrollView) objs[0],
				(ImageView) objs[13], (ImageView) objs[3],
				(TextView) objs[16], (EditText) objs[15], (EditText) objs[5],
				(TextView) objs[12], (TextView) objs[6]);
		mDirtyFlags = -1L;
		((ScrollView) objs[0]).setTag(null);
		view.setTag(R.IdResources.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0x0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
