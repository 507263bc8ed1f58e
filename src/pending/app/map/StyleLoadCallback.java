package app.map;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.core.model.User;

import com.mapbox.mapboxsdk.maps.j0_2;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.Iterator;

import tagged.PrimaryTaggedValue;
import w3.LoadState;
import xf.LayerHolder;
import xf.MapLayerSource;
import xf.SymbolLayerController;

/**
 * callbackId 0 expects a MapFragment2 target and any other value expects a LayerHolder; a
 * mismatched target fails the cast.
 */
public final class StyleLoadCallback implements j0_2{
        public final int callbackId;
        public final Object target;

        public StyleLoadCallback(Object obj,int i){this.callbackId=i;this.target=obj;}

        // callbackId 0: style loaded for the map fragment; otherwise for a layer holder.
        @Override // com.mapbox.mapboxsdk.maps.j0_2
        public final void a(LoadState loadState){
        switch(this.callbackId){case 0:

        MapFragment2 mapFragment2=(MapFragment2)this.target;
        mapFragment2.styleImages=loadState;
        // New managers are built for each loaded style, so all users, places and promos are added
        // again below.
        mapFragment2.symbolManager=new MapLayerSource(mapFragment2.mapView,mapFragment2.mapboxMap,loadState,2);
        mapFragment2.fillManager=new MapLayerSource(mapFragment2.mapView,mapFragment2.mapboxMap,loadState,0);
        mapFragment2.lineManager=new MapLayerSource(mapFragment2.mapView,mapFragment2.mapboxMap,loadState,1);
        mapFragment2.symbolManager.listeners.add(new SourceHolder(this));
        SymbolLayerController symbolLayerController=mapFragment2.symbolManager;
        Boolean bool=Boolean.TRUE;
        // Each property is stored in properties and also applied to the layer, so the two stay in
        // step. These two let icons draw even where they collide.
        PrimaryTaggedValue primaryTaggedValue=new PrimaryTaggedValue("icon-allow-overlap",bool);
        symbolLayerController.properties.put("icon-allow-overlap",primaryTaggedValue);
        ((SymbolLayer)symbolLayerController.layer).c(primaryTaggedValue);
        SymbolLayerController symbolLayerController2=mapFragment2.symbolManager;
        PrimaryTaggedValue primaryTaggedValue2=new PrimaryTaggedValue("icon-ignore-placement",bool);
        symbolLayerController2.properties.put("icon-ignore-placement",primaryTaggedValue2);
        ((SymbolLayer)symbolLayerController2.layer).c(primaryTaggedValue2);
        // Users, places and promos are added in that order; empty lists add nothing.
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

        // Place info is shown only after every marker exists.
        Place place=mapFragment2.place;
        if(place!=null){
        mapFragment2.showPlaceInfo(place);
        return;
        }
        return;


        default:

        // The controller receives the new style before it refreshes.
        SymbolLayerController symbolLayerController3=((LayerHolder)this.target).controller;
        symbolLayerController3.style=loadState;
        symbolLayerController3.onStyleUpdated();
        return;}}}
