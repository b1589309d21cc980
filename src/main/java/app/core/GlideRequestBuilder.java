/*
 * Narrows the return type of Glide's fluent request-builder calls, so chains started from
 * GlideRequestManager stay typed as GlideRequestBuilder. Each override calls the superclass method
 * and casts its result. The cast holds because those methods hand back this builder or a clone of
 * it, and a clone keeps the subclass's runtime type. GlideRequestManager.as creates these
 * builders, and the options applied here may be GlideRequestOptions or plain Glide options.
 */
package app.core;

public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {
  /**
   * Passes all four arguments unchanged to RequestBuilder. transcodeClass fixes the resource type
   * the finished request delivers, for example Bitmap.class for asBitmap chains.
   */
  public GlideRequestBuilder(
       @androidx.annotation.NonNull com.bumptech.glide.Glide glide,
       @androidx.annotation.NonNull com.bumptech.glide.RequestManager requestManager,
       @androidx.annotation.NonNull java.lang.Class<TranscodeType> transcodeClass,
       @androidx.annotation.NonNull android.content.Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> listener(
       @androidx.annotation.Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    // In Glide this replaces any earlier listeners instead of adding one, and passing null clears
    // them.
    return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> apply(
       @androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> p0) {
    // Merges the given options into this builder's options. p0 may be a plain RequestOptions or a
    // GlideRequestOptions, because the parameter accepts any BaseRequestOptions.
    return (GlideRequestBuilder<TranscodeType>) super.apply(p0);
  }

  @androidx.annotation.CheckResult
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // Gives one configured builder a separate copy that can seed another request. The copy is
    // still a GlideRequestBuilder, which is what lets the cast succeed.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> decode(
       @androidx.annotation.NonNull java.lang.Class<?> resourceClass) {
    // Sets the class the decoder must produce; TranscodeType, the type the request finally
    // delivers, stays the same.
    return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(
       @androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> downsample(
       @androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.Nullable android.net.Uri uri) {
    return (GlideRequestBuilder<TranscodeType>) super.load(uri);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.DrawableRes @androidx.annotation.Nullable @androidx.annotation.RawRes Integer resourceId) {
    // The annotations mark the value as a drawable or raw resource id, and null is allowed.
    return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.Nullable java.lang.Object id) {
    // Takes any model Glide has a loader for. The Uri, Integer, String and byte[] overloads are
    // chosen instead when the argument's static type matches one of them.
    return (GlideRequestBuilder<TranscodeType>) super.load(id);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.Nullable java.lang.String url) {
    return (GlideRequestBuilder<TranscodeType>) super.load(url);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> load(
       @androidx.annotation.Nullable byte[] model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
    // The optional variants apply the transformation only to resource types that support it and
    // skip the rest instead of failing.
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    // Width and height are in pixels; override(200, 100) asks for a 200 by 100 result instead of
    // using the target's measured size.
    return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> placeholder(
       @androidx.annotation.DrawableRes int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> placeholder(
       @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> priority(
       @androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public <Y> GlideRequestBuilder<TranscodeType> set(
       @androidx.annotation.NonNull com.bumptech.glide.load.Option<Y> option,
       @androidx.annotation.NonNull Y value) {
    // Stores value under option; Y ties the value's type to the option's type at compile time.
    return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> signature(
       @androidx.annotation.NonNull com.bumptech.glide.load.Key options) {
    // The key becomes part of the cache key, so changing it makes the same model load again
    // instead of reusing earlier cache entries.
    return (GlideRequestBuilder<TranscodeType>) super.signature(options);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(
       @androidx.annotation.FloatRange(
      from = 0.0,
      to = 1.0
  ) float sizeMultiplier) {
    // The annotation limits the factor to 0.0 to 1.0; 0.5 on a 400 by 300 target requests 200 by
    // 150.
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean value) {
    // With true, the request is served only from memory or disk cache and fails instead of
    // fetching from the source.
    return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(value);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> transform(
       @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
    // Accepts only Bitmap transformations, so the transformation works on decoded bitmaps.
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean memoryCache) {
    // true bypasses the in-memory cache for this request; disk caching is controlled separately by
    // diskCacheStrategy.
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(memoryCache);
  }
}
