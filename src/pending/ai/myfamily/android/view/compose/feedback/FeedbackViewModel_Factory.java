/*
 * Dagger factory for FeedbackViewModel: get builds a new view model with no arguments on every
 * call, and getInstance hands out one shared factory object.
 */
package ai.myfamily.android.view.compose.feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  public static FeedbackViewModel_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public FeedbackViewModel get() {
    return new FeedbackViewModel();
  }

  /**
   * Its INSTANCE is created once, when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final FeedbackViewModel_Factory INSTANCE = new FeedbackViewModel_Factory();
  }
}
