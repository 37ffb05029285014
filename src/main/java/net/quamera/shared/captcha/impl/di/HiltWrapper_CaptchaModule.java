/*
 * Dagger module with no bindings of its own; it only brings CaptchaModule into the graph.
 */
package net.quamera.shared.captcha.impl.di;

@dagger.Module(
    includes = {
        CaptchaModule.class
    }
)
public final class HiltWrapper_CaptchaModule {
}
