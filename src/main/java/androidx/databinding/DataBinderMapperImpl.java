package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which the data-binding compiler writes for each
 * app: it hands layouts over to the app's BindingMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.ui.BindingMapper());
    }
}
