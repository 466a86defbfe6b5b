package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates. It merges the app module's mapper, and
 * through its collectDependencies the base adapters, update and review module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Layouts from this module resolve only through the mapper added here.
    addMapper(new com.evlevel.za.DataBinderMapperImpl());
  }
}
