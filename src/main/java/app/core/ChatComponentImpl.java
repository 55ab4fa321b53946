/*
 * App-wide root of the component chain, built once from a ContextModule whose context the factory
 * methods read. The constructor wraps eight CancelListener instances, with ids 0 to 7, in
 * DoubleCheck, so each provider field yields one lazily created instance for the life of this
 * component. The static factories combine the context with the shared ApiService from
 * storageProvider, or the shared publisher from eventPublisherProvider, and return a new object on
 * every call. retainedComponentBuilder starts the chain ActivityRetainedComponent, then
 * ViewModelComponent, then ActivityComponent, and each of those keeps a reference back to this
 * instance. The generative model is a separate lazily built singleton.
 */
package app.core;

import boot.BootInjector;

import android.content.Context;

import io.sentry.j1_2;

import app.payment3.PaymentRepository;
import data.SharedStore;
import app.payment3.SurveyRepository;

import app.mapper.AnalyticsEventMapper;

import surveymap.SurveyEventMapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import holders.ComponentCallbacksContext;

import javax.inject.Provider;

import api.ApiService;
import app.chat.ChatDataSource;
import com.google.firebase.firestore.FirebaseFirestore;

public final class ChatComponentImpl implements ComponentEntryPoint, workers.WorkerInjector, common.CommonAppInjector, BootInjector, notices.NoticesInjector, components.AppEntryPoints, components.AppComponentContract, generated.GeneratedComponentMarker, app.chat.ela.AppComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final appcontext.ContextModule module;
    public final Provider eventPublisherProvider;
    public final Provider firstProvider;
    public final Provider fifthProvider;
    public final Provider fourthProvider;
    public final ChatComponentImpl self;
    public final Provider sixthProvider;
    public final Provider storageProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * DoubleCheck calls each CancelListener at most once and caches the result, so repeated get()
     * calls on a field return the same object; only the int passed in tells the eight listeners
     * apart.
     */
    public ChatComponentImpl(appcontext.ContextModule contextModule) {
        this.self = this;
        this.module = contextModule;
        this.firstProvider = DoubleCheck.provider(new CancelListener(this, 1));
        this.secondProvider = DoubleCheck.provider(new CancelListener(this, 2));
        this.storageProvider = DoubleCheck.provider(new CancelListener(this, 0));
        this.eventPublisherProvider = DoubleCheck.provider(new CancelListener(this, 3));
        this.thirdProvider = DoubleCheck.provider(new CancelListener(this, 4));
        this.fourthProvider = DoubleCheck.provider(new CancelListener(this, 5));
        this.fifthProvider = DoubleCheck.provider(new CancelListener(this, 6));
        this.sixthProvider = DoubleCheck.provider(new CancelListener(this, 7));
    }

    /**
     * Each call makes a new EventChannel, but every channel wraps the same cached EventPublisher.
     */
    public static eventing.EventChannel createEventChannel(ChatComponentImpl chatComponentImpl) {
        return new eventing.EventChannel((events.EventPublisher) chatComponentImpl.eventPublisherProvider.get());
    }

    public static SharedStore createSharedStoreA(ChatComponentImpl chatComponentImpl) {
        Context context = chatComponentImpl.module.context;
        // Fails fast with a NullPointerException if the module holds no context, instead of
        // passing null into the store.
        Preconditions.checkNotNullFromProvides(context);
        // The A and D factories differ only in this last argument, 0 here and 1 in
        // createSharedStoreD; both share the single ApiService instance.
        return new SharedStore(context, (ApiService) chatComponentImpl.storageProvider.get(), 0);
    }

    /**
     * Returns a new PaymentRepository on each call, built from the same context and cached
     * ApiService as the stores.
     */
    public static PaymentRepository createSharedStoreB(ChatComponentImpl chatComponentImpl) {
        Context context = chatComponentImpl.module.context;
        Preconditions.checkNotNullFromProvides(context);
        return new PaymentRepository(context, (ApiService) chatComponentImpl.storageProvider.get());
    }

    /**
     * Returns a new SurveyRepository on each call, built the same way as the payment repository.
     */
    public static SurveyRepository createSharedStoreC(ChatComponentImpl chatComponentImpl) {
        Context context = chatComponentImpl.module.context;
        Preconditions.checkNotNullFromProvides(context);
        return new SurveyRepository(context, (ApiService) chatComponentImpl.storageProvider.get());
    }

    public static SharedStore createSharedStoreD(ChatComponentImpl chatComponentImpl) {
        Context context = chatComponentImpl.module.context;
        Preconditions.checkNotNullFromProvides(context);
        return new SharedStore(context, (ApiService) chatComponentImpl.storageProvider.get(), 1);
    }

    /**
     * The chat's data source over Firestore; a new one for each view model that asks.
     */
    public static ChatDataSource provideChatDataSource(ChatComponentImpl chatComponentImpl) {
        // A new data source on each call, all of them on the default Firestore instance that
        // getInstance returns.
        return new ChatDataSource(FirebaseFirestore.getInstance());
    }

    /**
     * Reads no component state; every call builds a new object from the same fixed arguments.
     */
    public static j1_2 createTaskScheduler() {
        return new j1_2(24, new AnalyticsEventMapper(15), new SurveyEventMapper(), false);
    }

    /**
     * Hilt's activity managers build each activity's retained component through this.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each build() makes a new ActivityRetainedComponent tied to this singleton, so separate
        // activities get separate retained components.
        return () -> new ActivityRetainedComponent(this);
    }

    public final ComponentCallbacksContext createSettingsHelper() {
        Context context = this.module.context;
        Preconditions.checkNotNullFromProvides(context);
        // A new wrapper around the module context on every call.
        return new ComponentCallbacksContext(context);
    }

    /**
     * Stays null until the first getGenerativeModel call.
     */
    private com.google.ai.client.generativeai.GenerativeModel generativeModel;

    /** Ela's model (app.chat.ela.AppComponent): one for the app; its key is a string resource. */
    @Override
    public synchronized com.google.ai.client.generativeai.GenerativeModel getGenerativeModel() {
        // The method is synchronized on this component, so concurrent first calls create only one
        // model; later calls return the cached instance.
        if (generativeModel == null) {
            Context context = this.module.context;
            generativeModel = new com.google.ai.client.generativeai.GenerativeModel("gemini-1.5-flash",
                    context.getString(com.renlaro.app.R.string.generative_ai_api_key));
        }
        return generativeModel;
    }

    /** Hilt's flag set for the fragment getContext() fix: empty, so the fix stays on. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
