/*
 * Supplies a new ComponentInjector on each get() for one injection target of an AppComponent,
 * chosen by the index fixed at construction. AppComponent creates one instance per target, and its
 * createInjector map hands them out by class.
 */
package app.di;

import javax.inject.Provider;

public final class SwitchingProvider implements Provider {
    /**
     * Fixed for each instance. AppComponent uses values 0 to 29, and any value without its own
     * case, 26 included, goes to the default branch.
     */
    public final int index;
    /**
     * Read only inside get(), through owner.self, so the owner can still be under construction
     * when this object is created.
     */
    public final AppComponent owner;

    public SwitchingProvider(AppComponent owner, int index) {
        this.index = index;
        this.owner = owner;
      }

    @Override
    public final Object get() {
        // Every call builds a new object, and nothing here is cached. The middle argument differs
        // per branch: across all 30 branches it takes each value from 0 to 29 exactly once.
        switch(index) {
            // Every branch passes 0 as the third argument, and only the middle argument varies.
            case 0: // VoIpActivity
            return new ComponentInjector(owner.self, 25, 0);
            case 1: // OnboardActivity
            return new ComponentInjector(owner.self, 16, 0);
            case 2: // WelcomeActivity
            return new ComponentInjector(owner.self, 26, 0);
            case 3: // MembersActivity
            return new ComponentInjector(owner.self, 14, 0);
            case 4: // FirstGroupActivity
            return new ComponentInjector(owner.self, 11, 0);
            case 5: // SelectGroupActivity
            return new ComponentInjector(owner.self, 21, 0);
            case 6: // MyPushService
            return new ComponentInjector(owner.self, 15, 0);
            case 7: // DrivingAndWalkingLocationService
            return new ComponentInjector(owner.self, 10, 0);
            case 8: // AlarmService
            return new ComponentInjector(owner.self, 3, 0);
            case 9: // BatteryLevelReceiver
            return new ComponentInjector(owner.self, 7, 0);
            case 10: // SplashActivity
            return new ComponentInjector(owner.self, 23, 0);
            case 11: // PushMessagesReceiver
            return new ComponentInjector(owner.self, 19, 0);
            case 12: // BackgroundRadioNannyService
            return new ComponentInjector(owner.self, 6, 0);
            case 13: // BackgroundCallService
            return new ComponentInjector(owner.self, 4, 0);
            case 14: // BackgroundLocationService
            return new ComponentInjector(owner.self, 5, 0);
            case 15: // AlarmBroadcastReceiver
            return new ComponentInjector(owner.self, 2, 0);
            case 16: // BootDeviceReceiver
            return new ComponentInjector(owner.self, 8, 0);
            case 17: // ActivityRecognizedReceiverHMS
            return new ComponentInjector(owner.self, 1, 0);
            case 18: // ActivityRecognizedReceiverGMS
            return new ComponentInjector(owner.self, 0, 0);
            case 19: // MapActivity
            return new ComponentInjector(owner.self, 13, 0);
            case 20: // ChatActivity
            return new ComponentInjector(owner.self, 9, 0);
            case 21: // TasksActivity
            return new ComponentInjector(owner.self, 24, 0);
            case 22: // SettingsActivity
            return new ComponentInjector(owner.self, 22, 0);
            case 23: // FullscreenImageActivity
            return new ComponentInjector(owner.self, 12, 0);
            case 24: // PinActivity
            return new ComponentInjector(owner.self, 17, 0);
            case 25: // PremiumNewActivity
            return new ComponentInjector(owner.self, 18, 0);
            case 27: // WebViewActivity
            return new ComponentInjector(owner.self, 27, 0);
            case 28: // RestoreAccountActivity
            return new ComponentInjector(owner.self, 28, 0);
            case 29: // RadioNannyStartActivity
            return new ComponentInjector(owner.self, 29, 0);
            // Index 26 has no case of its own and lands here, as does any out-of-range value. For
            // example, radioNannyInjector is built with 26, matches no case, and gets
            // ComponentInjector(owner.self, 20, 0).
            default: // RadioNannyActivity
            return new ComponentInjector(owner.self, 20, 0);
        }
    }

}
