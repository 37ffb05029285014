package androidx.databinding;

/**
 * The app's binding mapper that DataBindingUtil loads by this name: the app module's mapper, which
 * brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.quamera.customer.DataBinderMapperImpl());
  }
}
