/*
 * Package-private Dagger map-key annotation, usable only on methods, kept at runtime, and
 * declaring no members.
 */
package ai.myfamily.android.core.dagger;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@MapKey
@interface ViewModelKey {
}
