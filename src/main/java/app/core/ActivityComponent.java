/*
 * Per-fragment component in this object graph: ViewModelComponent's fragment builder makes a new
 * one on each build() call and hands it the app-wide ChatComponentImpl and itself. It holds no
 * bindings of its own. Its one method sends view-model factory requests back to the
 * ViewModelComponent that created it, so a fragment and its activity use the same kind of factory.
 */
package app.core;

import members.MemberEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import pages.FormPageInjector;
import pages.InfoPageInjector;
import pages.ResultPageInjector;
import pages.ListPageInjector;

import sheets.PickerSheetInjector;
import sheets.InfoSheetInjector;

import common.CommonPanelInjector;

public final class ActivityComponent implements common.CommonPartInjector, CommonPanelInjector, content.ContentInjector, capture.CapturePartInjector, agenda.AgendaPartInjector, places.PlacesPartInjector, members.MemberPartInjector, MemberEntryPoint, listing.ListingInjector, forms.FormsInjector, pages.OverviewPageInjector, pages.DetailPageInjector, ListPageInjector, FormPageInjector, InfoPageInjector, ResultPageInjector, wallet.WalletPartInjector, sheets.OptionsSheetInjector, PickerSheetInjector, InfoSheetInjector, dialogs.DialogsInjector, questionnaire.QuestionnairePartInjector, jobs.JobTabInjector, jobs.JobCardInjector, jobs.JobFilterInjector, panels.PanelsInjector, viewmodels.FragmentFactoryEntryPoint, generated.GeneratedComponentMarker, app.callbacks.GigChecklistFragmentComponent, app.paymentaccount.ui.FragmentComponent, app.paymentaccount.ui.ApplicationComponent, app.paymentaccount.ui.ComponentHolder, app.leaderboard.HiltEntryPoint, app.nearby.NearbyEntryPoint, app.nearby.ComponentEntryPoint, chat.ChatFragmentEntryPoint, chat.ChatSessionEntryPoint, skills.SkillListEntryPoint {
    public final ChatComponentImpl singletonComponent;
    /**
     * Holds the ViewModelComponent whose fragmentComponentBuilder built this component; the
     * declared type, not the field name, says what it is.
     */
    public final ViewModelComponent activityRetainedComponent;

    public ActivityComponent(ChatComponentImpl chatComponentImpl, ViewModelComponent viewModelComponent) {
        this.singletonComponent = chatComponentImpl;
        this.activityRetainedComponent = viewModelComponent;
    }

    /** A fragment's view models come from the same factory as its activity's. */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached here; each call goes through ViewModelComponent.viewModelFactory,
        // which rebuilds the view-model name set and a new Tracker.
        return this.activityRetainedComponent.getHiltInternalFactoryFactory();
    }
}
