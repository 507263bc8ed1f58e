/*
 * Applies the map selector's buttons. Kinds 0 to 2 set the map type, and kind 3 and above switch
 * the map provider. Each branch updates the selector's chips or provider icons, writes the choice
 * into the master settings, persists it, then calls mapState.refresh() last. OSM and Yandex also
 * hide the satellite and hybrid chips and reset the type to NORMAL. Google and Mapbox show those
 * chips again and keep the current type.
 */
package app.map;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Master;

import android.graphics.drawable.LayerDrawable;
import android.view.View;

import model.MapProvider;
import model.MapStyle;

/**
 * Click listener for the buttons of the map selector: map types and map providers.
 */
public final class MapTypeClickListener implements View.OnClickListener {

    /** Kind selector. */
    public final int kind;
    public final MapSelectorFragment selector;

    /**
     * Kind values: 0→NORMAL; 1→SATELLITE; 2→HYBRID map type; 3→Google; 4→OSM; 5→Yandex;
     * any other→Mapbox as map provider.
     */
    public MapTypeClickListener(MapSelectorFragment selector, int kind) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MapSelectorFragment mapSelectorFragment = this.selector;
                mapSelectorFragment.binding.schemeChip.setChecked(true);
                Master master0 = mapSelectorFragment.masterViewModel.getMaster();
                MapStyle mapStyle = MapStyle.NORMAL;
                master0.getSettings().setMapType(mapStyle);
                // The master is persisted before mapState.refresh(), the order every branch keeps.
                mapSelectorFragment.masterViewModel.persistMaster();
                mapSelectorFragment.mapState.refresh();
                break;
            case 1:
                MapSelectorFragment mapSelectorFragment2 = this.selector;
                mapSelectorFragment2.binding.satelliteChip.setChecked(true);
                Master master02 = mapSelectorFragment2.masterViewModel.getMaster();
                MapStyle mapStyle2 = MapStyle.SATELLITE;
                master02.getSettings().setMapType(mapStyle2);
                mapSelectorFragment2.masterViewModel.persistMaster();
                mapSelectorFragment2.mapState.refresh();
                break;
            case 2:
                MapSelectorFragment mapSelectorFragment3 = this.selector;
                mapSelectorFragment3.binding.hybridChip.setChecked(true);
                Master master03 = mapSelectorFragment3.masterViewModel.getMaster();
                MapStyle mapStyle3 = MapStyle.HYBRID;
                master03.getSettings().setMapType(mapStyle3);
                mapSelectorFragment3.masterViewModel.persistMaster();
                mapSelectorFragment3.mapState.refresh();
                break;
            case 3:
                MapSelectorFragment mapSelectorFragment4 = this.selector;
                // Google restores the satellite and hybrid chips and leaves the stored map type
                // alone, so an earlier SATELLITE choice stays.
                mapSelectorFragment4.binding.satelliteChip.setVisibility(View.VISIBLE);
                mapSelectorFragment4.binding.hybridChip.setVisibility(View.VISIBLE);
                // Only the chosen provider's icon gets the square background, and the other three
                // are cleared. setButtonFillColor then tints the drawable that background resolves
                // to, and the cast needs it to be a LayerDrawable.
                mapSelectorFragment4.binding.yandexIcon.setBackground(null);
                mapSelectorFragment4.binding.googleIcon.setBackgroundResource(R.drawable.x_btn_square_no_shadow);
                mapSelectorFragment4.setButtonFillColor((LayerDrawable) mapSelectorFragment4.binding.googleIcon.getBackground().getCurrent());
                mapSelectorFragment4.binding.osmIcon.setBackground(null);
                mapSelectorFragment4.binding.mapboxIcon.setBackground(null);
                Master master04 = mapSelectorFragment4.masterViewModel.getMaster();
                MapProvider mapProvider = MapProvider.GOOGLE;
                master04.getSettings().setMapProvider(mapProvider);
                mapSelectorFragment4.masterViewModel.persistMaster();
                mapSelectorFragment4.mapState.refresh();
                break;
            case 4:
                MapSelectorFragment mapSelectorFragment5 = this.selector;
                // OSM hides satellite and hybrid and forces NORMAL with the scheme chip checked,
                // since only the plain type stays selectable.
                mapSelectorFragment5.binding.satelliteChip.setVisibility(View.GONE);
                mapSelectorFragment5.binding.hybridChip.setVisibility(View.GONE);
                mapSelectorFragment5.binding.yandexIcon.setBackground(null);
                mapSelectorFragment5.binding.googleIcon.setBackground(null);
                MapStyle mapStyle4 = MapStyle.NORMAL;
                mapSelectorFragment5.masterViewModel.getMaster().getSettings().setMapType(mapStyle4);
                mapSelectorFragment5.binding.schemeChip.setChecked(true);
                mapSelectorFragment5.binding.osmIcon.setBackgroundResource(R.drawable.x_btn_square_no_shadow);
                mapSelectorFragment5.setButtonFillColor((LayerDrawable) mapSelectorFragment5.binding.osmIcon.getBackground().getCurrent());
                mapSelectorFragment5.binding.mapboxIcon.setBackground(null);
                Master master05 = mapSelectorFragment5.masterViewModel.getMaster();
                MapProvider mapProvider2 = MapProvider.OSM;
                master05.getSettings().setMapProvider(mapProvider2);
                mapSelectorFragment5.masterViewModel.persistMaster();
                mapSelectorFragment5.mapState.refresh();
                break;
            case 5:
                MapSelectorFragment mapSelectorFragment6 = this.selector;
                // Yandex is handled like OSM. MapFragment.applyMapType also forces NORMAL on that
                // map.
                mapSelectorFragment6.binding.satelliteChip.setVisibility(View.GONE);
                mapSelectorFragment6.binding.hybridChip.setVisibility(View.GONE);
                mapSelectorFragment6.binding.yandexIcon.setBackgroundResource(R.drawable.x_btn_square_no_shadow);
                mapSelectorFragment6.setButtonFillColor((LayerDrawable) mapSelectorFragment6.binding.yandexIcon.getBackground().getCurrent());
                mapSelectorFragment6.binding.googleIcon.setBackground(null);
                mapSelectorFragment6.binding.osmIcon.setBackground(null);
                mapSelectorFragment6.binding.mapboxIcon.setBackground(null);
                Master master06 = mapSelectorFragment6.masterViewModel.getMaster();
                MapStyle mapStyle5 = MapStyle.NORMAL;
                master06.getSettings().setMapType(mapStyle5);
                mapSelectorFragment6.binding.schemeChip.setChecked(true);
                Master master07 = mapSelectorFragment6.masterViewModel.getMaster();
                MapProvider mapProvider3 = MapProvider.YANDEX;
                master07.getSettings().setMapProvider(mapProvider3);
                mapSelectorFragment6.masterViewModel.persistMaster();
                mapSelectorFragment6.mapState.refresh();
                break;
            // Any kind not matched above, including negative values, selects Mapbox and shows the
            // satellite and hybrid chips as Google does.
            default:
                MapSelectorFragment mapSelectorFragment7 = this.selector;
                mapSelectorFragment7.binding.satelliteChip.setVisibility(View.VISIBLE);
                mapSelectorFragment7.binding.hybridChip.setVisibility(View.VISIBLE);
                mapSelectorFragment7.binding.yandexIcon.setBackground(null);
                mapSelectorFragment7.binding.googleIcon.setBackground(null);
                mapSelectorFragment7.binding.osmIcon.setBackground(null);
                mapSelectorFragment7.binding.mapboxIcon.setBackgroundResource(R.drawable.x_btn_square_no_shadow);
                mapSelectorFragment7.setButtonFillColor((LayerDrawable) mapSelectorFragment7.binding.mapboxIcon.getBackground().getCurrent());
                Master master08 = mapSelectorFragment7.masterViewModel.getMaster();
                MapProvider mapProvider4 = MapProvider.MAPBOX;
                master08.getSettings().setMapProvider(mapProvider4);
                mapSelectorFragment7.masterViewModel.persistMaster();
                mapSelectorFragment7.mapState.refresh();
                break;
        }
    }
}
