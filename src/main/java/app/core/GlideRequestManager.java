/*
 * Request manager that hands out GlideRequestBuilder instead of Glide's plain builder. All
 * builders come from as(): the asBitmap, asDrawable, asGif and load overrides call the superclass,
 * which builds through as(), so their casts hold. setRequestOptions keeps the default options
 * typed as GlideRequestOptions.
 */
package app.core;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {
  public GlideRequestManager(@androidx.annotation.NonNull com.bumptech.glide.Glide glide,
                             @androidx.annotation.NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                             @androidx.annotation.NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
                             @androidx.annotation.NonNull android.content.Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(
      @androidx.annotation.NonNull Class<ResourceType> resourceClass) {
    // Overrides the one factory for builders and passes in this manager and its glide and context
    // fields. Without this override the superclass would create plain RequestBuilder objects, and
    // every cast in this class would throw ClassCastException.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<android.graphics.Bitmap> asBitmap() {
    // The superclass asBitmap calls as(Bitmap.class) and then applies bitmap decode options, so
    // the object it returns comes from the as() override above.
    return (GlideRequestBuilder<android.graphics.Bitmap>) super.asBitmap();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<android.graphics.drawable.Drawable> asDrawable() {
    return (GlideRequestBuilder<android.graphics.drawable.Drawable>) super.asDrawable();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
    return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<android.graphics.drawable.Drawable> load(
       @androidx.annotation.Nullable android.net.Uri uri) {
    return (GlideRequestBuilder<android.graphics.drawable.Drawable>) super.load(uri);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  @java.lang.Override
  public GlideRequestBuilder<android.graphics.drawable.Drawable> load(
       @androidx.annotation.DrawableRes @androidx.annotation.Nullable @androidx.annotation.RawRes Integer resourceId) {
    return (GlideRequestBuilder<android.graphics.drawable.Drawable>) super.load(resourceId);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestBuilder<android.graphics.drawable.Drawable> loadString(
       @androidx.annotation.Nullable java.lang.String url) {
    // Its name differs from load, so it adds a method instead of overriding one. The URL string
    // goes through asDrawable(), which gives a Drawable builder; loadBytes below works the same
    // way for a byte array.
    return (GlideRequestBuilder<android.graphics.drawable.Drawable>) super.load(url);
  }

  @androidx.annotation.CheckResult
  @androidx.annotation.NonNull
  public GlideRequestBuilder<android.graphics.drawable.Drawable> loadBytes(
       @androidx.annotation.Nullable byte[] b) {
    return (GlideRequestBuilder<android.graphics.drawable.Drawable>) super.load(b);
  }

  // Wraps foreign options so that they are always of this app's options type.
  @java.lang.Override
  public void setRequestOptions(
       @androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
    // For example, a plain RequestOptions with centerCrop set is copied onto a fresh
    // GlideRequestOptions, so later option calls on the stored defaults return this app's type.
    super.setRequestOptions(requestOptions instanceof GlideRequestOptions
            ? (GlideRequestOptions) requestOptions
            : new GlideRequestOptions().apply(requestOptions));
  }
}
