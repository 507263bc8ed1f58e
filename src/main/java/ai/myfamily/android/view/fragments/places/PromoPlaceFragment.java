/*
 * Shows the details of one promo place looked up by the id in the "placeID" argument. These are
 * name, address and hours (Russian or default by device language), phone, discount, logo, a
 * clickable conditions text and a QR code. onCreate reads the argument, then onCreateView loads
 * the record synchronously from the promo places DAO and fills the views. A missing id or record
 * leaves the layout unfilled. onResume reapplies the theme colour and, inside a MapActivity,
 * expands the sliding panel around the scrollable content.
 */
package ai.myfamily.android.view.fragments.places;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.base.LinkSpan;
import app.binding.BusinessCardBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconInfo;
import app.calendar.IconResources;
import app.calendar.ImageHelper;
import app.viewmodel.GroupViewModel;

import java.util.Locale;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

public class PromoPlaceFragment extends Fragment {

    public BusinessCardBinding binding;

    public GroupViewModel viewModel;
    public String placeId;

    public PromoPlace promoPlace;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, placeId stays null and onCreateView fills nothing.
        if (getArguments() != null) {
            placeId = getArguments().getString("placeID");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promo_place, container, false);
        viewModel = ((BaseActivity2) getActivity()).createViewModel(GroupViewModel.class);

        if (placeId != null && !placeId.isEmpty()) {

            promoPlace = viewModel.promoRepository.placesDao.getPromoPlace(placeId);

            if (promoPlace != null) {

                // Only the language code is compared, so any "ru" locale gets the Russian fields
                // whatever its country.
                if (Locale.getDefault().getLanguage().equals("ru")) {
                    binding.nameText.setText(promoPlace.getNameRu());
                    binding.addressText.setText(promoPlace.getAddressRu());
                    binding.workTimeText.setText(promoPlace.getTimeWorkRu());
                } else {
                    binding.nameText.setText(promoPlace.getName());
                    binding.addressText.setText(promoPlace.getAddress());
                    binding.workTimeText.setText(promoPlace.getTimeWork());

                }

                binding.phoneText.setText(promoPlace.getPhone());
                // A discount of 15 becomes the argument "15% *", which is inserted into the
                // discount string resource.
                binding.discountText.setText(getString(R.string.txt_system_place_sale, promoPlace.getDiscount() + "% *"));
                ImageView imageView = binding.logoImage;
                String placeLogo = promoPlace.getLogo();
                IconInfo icon = IconResources.logos.get(placeLogo);
                // A logo key missing from IconResources.logos falls back to a fixed drawable
                // resource id.
                imageView.setImageResource(icon == null ? 2131231122 : icon.iconRes);


                String conditions = getString(R.string.txt_system_place_conditions);
                SpannableString spannableString = new SpannableString(conditions);
                // The span covers the whole conditions text. The LinkMovementMethod set below is
                // what lets the ClickableSpan receive taps.
                ClickableSpan clickableSpan = new LinkSpan(this, 2);
                spannableString.setSpan(clickableSpan, 0, conditions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.conditionsText.setText(spannableString);
                binding.conditionsText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.conditionsText.setLinkTextColor(ColorSchemeHelper.getThemeColor(requireContext()));

                Bitmap personalInviteQRCodeImage = null;
                // Any exception from QR generation is swallowed. The bitmap then stays null, and
                // the image view is cleared.
                try {
                    personalInviteQRCodeImage = ImageHelper.generateQrCode(promoPlace.getQrcode());
                } catch (Exception ignored) {
                }

                binding.qrCodeImage.setImageBitmap(personalInviteQRCodeImage);


            }

        }

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Colours are set again on each resume, so a theme change shows when returning.
        binding.discountText.setTextColor(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.conditionsText.setLinkTextColor(ColorSchemeHelper.getThemeColor(requireContext()));
        // Panel setup runs only in a MapActivity: anchor 0.35, height 0.75, then expanded.
        if (getActivity()!= null && getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).addSlidingScroll(binding.contentScroll);
            ((MapActivity) getActivity()).binding4.slidingUpPanel.setAnchorPoint(0.35f);
            ((MapActivity) getActivity()).setPanelHeight(0.75f);
            ((MapActivity) getActivity()).binding4.slidingUpPanel.setPanelState(PanelState.EXPANDED);
        }
    }

}
