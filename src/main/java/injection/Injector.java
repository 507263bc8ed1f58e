package injection;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import di.Component;
import di.HasComponent;

/**
 * Injects activities, services and receivers from the component of the Application, which must
 * implement HasComponent.
 */
public final class Injector {

    private Injector() {
    }

    public static void inject(Activity activity, HasComponent application) {
        inject(activity, application, activity);
    }

    public static void inject(Service service) {
        inject(service, service.getApplication(), service);
    }

    public static void inject(Context context, BroadcastReceiver receiver) {
        inject(receiver, context.getApplicationContext(), receiver);
    }

    public static void injectReceiver(Context context, BroadcastReceiver receiver) {
        inject(context, receiver);
    }

    private static void inject(Object target, Object application, Object owner) {
        if (!(application instanceof HasComponent)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), HasComponent.class.getCanonicalName()));
        }
        Component component = ((HasComponent) application).getComponent();
        if (component == null) {
            throw new NullPointerException(((HasComponent) application).getClass() + ".getComponent() returned null");
        }
        component.inject(target);
    }
}
