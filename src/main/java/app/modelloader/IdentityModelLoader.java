/*
 * Lets Glide use an object as both model and data. buildLoadData pairs each model with an
 * ObjectKey cache key and a fetcher that passes the same object straight to Glide's callback. The
 * loader and its factory each keep one static shared instance reached through getInstance. The
 * generic casts there are unchecked, but neither class holds any Model-typed state. The factory's
 * build ignores the multi-factory and returns the shared loader.
 */
package app.modelloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loader that hands the model back unchanged as its own data.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
  @SuppressWarnings("rawtypes")
  private static final IdentityModelLoader<?> instance = new IdentityModelLoader();

  /**
   * Prefer the shared instance from {@link #getInstance()}.
   */
  @Deprecated
  public IdentityModelLoader() {
  }

  @SuppressWarnings("unchecked")
  public static <T> IdentityModelLoader<T> getInstance() {
    return (IdentityModelLoader<T>) instance;
  }

  @Override
  public LoadData<Model> buildLoadData(@NonNull Model model,
      int width,
      int height,
      @NonNull Options options) {
    // The cache key wraps the model, so models that are equal under equals and hashCode share
    // cached results. Width, height and options play no part in the key.
    return new LoadData<>(new ObjectKey(model), new ObjectDataFetcher<>(model));
  }

  @Override
  public boolean handles(@NonNull Model model) {
    // Returning true accepts every model of this type, with no filtering.
    return true;
  }

  public static class IdentityModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
    @SuppressWarnings("rawtypes")
    private static final IdentityModelLoaderFactory<?> instance =
        new IdentityModelLoaderFactory();

    /**
     * Prefer the shared instance from {@link #getInstance()}.
     */
    @Deprecated
    public IdentityModelLoaderFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityModelLoaderFactory<T> getInstance() {
      return (IdentityModelLoaderFactory<T>) instance;
    }

    @NonNull
    @Override
    public ModelLoader<Model, Model> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return IdentityModelLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  private static class ObjectDataFetcher<Model> implements DataFetcher<Model> {
    private final Model model;

    ObjectDataFetcher(@NonNull Model model) {
      this.model = model;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Class<Model> getDataClass() {
      // The data class is the model's runtime class, so a subclass model reports the subclass
      // rather than the registered type.
      return (Class<Model>) model.getClass();
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
      // Delivers the model immediately on the calling thread. Nothing is loaded, so cancel and
      // cleanup have nothing to release.
      callback.onDataReady(model);
    }
  }
}
