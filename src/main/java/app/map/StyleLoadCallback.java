/*
 * Rebuilds the map's annotations after a style finishes loading. For callbackId 0 it stores the
 * style on the target fragment and creates fresh symbol, fill and line managers for it. It then
 * drops every reference to annotations made under the previous style and redraws users, places and
 * promos from the fragment's lists. The selected place's info is reopened last.
 */
package app.map;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.core.model.User;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * callbackId 0 expects a MapFragment2 target.
 */
public final class StyleLoadCallback implements Style.OnStyleLoaded{
        /**
         * Picks the branch in onStyleLoaded; only 0 has one.
         */
        public final int callbackId;
        /**
         * Also read by SourceHolder, which reaches the fragment through this callback.
         */
        public final Object target;

        public StyleLoadCallback(Object obj,int i){this.callbackId=i;this.target=obj;}

        @Override
        public final void onStyleLoaded(@NonNull Style loadState){
        switch(this.callbackId){case 0:

        MapFragment2 mapFragment2=(MapFragment2)this.target;
        mapFragment2.styleImages=loadState;
        mapFragment2.symbolManager=new SymbolManager(mapFragment2.mapView,mapFragment2.mapboxMap,loadState);
        mapFragment2.fillManager=new FillManager(mapFragment2.mapView,mapFragment2.mapboxMap,loadState);
        mapFragment2.lineManager=new LineManager(mapFragment2.mapView,mapFragment2.mapboxMap,loadState);
        // SourceHolder resolves taps through this callback's target, so the listener needs no
        // separate fragment reference.
        mapFragment2.symbolManager.addClickListener(new SourceHolder(this));
        SymbolManager symbolLayerController=mapFragment2.symbolManager;
        Boolean bool=Boolean.TRUE;
        // Both set to true so symbols stay drawn even where they collide with other icons or
        // labels.
        symbolLayerController.setIconAllowOverlap(bool);
        symbolLayerController.setIconIgnorePlacement(bool);
        // The annotations drawn before went with the old style and its managers; the users, places and promos are drawn anew.
        mapFragment2.userSymbols.clear();
        mapFragment2.placeSymbols.clear();
        mapFragment2.placeAreas.clear();
        mapFragment2.promoSymbols.clear();
        mapFragment2.lines.clear();
        mapFragment2.locationSymbol=null;
        mapFragment2.locationInfoSymbol=null;
        mapFragment2.accuracyFill=null;
        mapFragment2.placeSymbol=null;
        mapFragment2.placeArea=null;
        // Redrawn in the order users, places, promos, after the managers are replaced and the old
        // references reset.
        ArrayList arrayList=mapFragment2.users;
        if(!arrayList.isEmpty()){
        Iterator it=arrayList.iterator();
        while(it.hasNext()){
        mapFragment2.addUser((User)it.next());}}

        ArrayList arrayList2=mapFragment2.places;
        if(!arrayList2.isEmpty()){
        Iterator it2=arrayList2.iterator();
        while(it2.hasNext()){
        mapFragment2.addPlace((Place)it2.next());}}

        ArrayList arrayList3=mapFragment2.promos;
        if(!arrayList3.isEmpty()){
        Iterator it3=arrayList3.iterator();
        while(it3.hasNext()){
        mapFragment2.addPromo((PromoPlace)it3.next());}}

        // The selected place's info is reopened only after all three lists are redrawn.
        Place place=mapFragment2.place;
        if(place!=null){
        mapFragment2.showPlaceInfo(place);
        return;
        }
        return;


        // Any other callbackId does nothing.
        default:
        return;}}}
