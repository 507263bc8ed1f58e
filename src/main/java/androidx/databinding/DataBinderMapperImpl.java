package androidx.databinding;

/** The app-level mapper that DataBindingUtil instantiates by name (normally generated). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ai.myfamily.android.DataBinderMapperImpl());
    }
}
