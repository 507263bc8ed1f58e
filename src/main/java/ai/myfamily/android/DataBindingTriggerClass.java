/*
 * Marker class whose annotation makes the data-binding build step run.
 */
package ai.myfamily.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
