/*
 * One listener class for three end-of-transition actions chosen by kind. Kind 0 restores a view's
 * transition alpha to fully opaque. Kind 1 removes the finished transition from the list a
 * LookupMap keeps for the key's source. Any other kind starts the transition held in data,
 * chaining the two. Every branch unregisters the listener, so it fires once.
 */
package transition;

import android.view.View;

import java.util.ArrayList;

import collection.LookupMap;

public final class MultiTransitionListener extends TransitionListenerAdapter {
 public final Object data;
 public final int kind;
 public final Object key;

 public MultiTransitionListener(int kind, Object key, Object data) {
  this.kind = kind;
  this.key = key;
  this.data = data;
 }

 @Override
 public final void onTransitionEnd(BaseTransition transition) {
     int kind = this.kind;
     Object data = this.data;
     switch (kind) {
         case 0: {
             View view = (View) data;
             AlphaSupport alphaSupport = ViewSupportHolder.impl;
             alphaSupport.setTransitionAlpha(view, 1.0f);
             alphaSupport.getClass();
             transition.removeListener(this);
             return;
         }
         case 1: {
             ((ArrayList) ((LookupMap) data).getOrDefault(((TransitionSource) this.key).source, null)).remove(transition);
             transition.removeListener(this);
             return;
         }
         default: {
             BaseTransition nextTransition = (BaseTransition) data;
             nextTransition.start();
             transition.removeListener(this);
             return;
         }
     }
 }
}
