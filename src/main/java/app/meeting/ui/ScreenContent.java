/*
 * Builds the rows of the home library list from the view model and the captured UI states each
 * time h runs. Rows are added in a fixed order: a header, then an optional update banner, message,
 * search row and sync banner, then two fixed rows. After those come either an empty-state row, the
 * search results, or meetings grouped by day. Only rows under search results and day groups carry
 * string keys, and repeated items go through listScope.a.a with a count; every other row passes a
 * null key.
 */
package app.meeting.ui;

import android.content.Context;

import app.lanrotro.phone.core.ServerApi$AndroidVersion;

import java.util.ArrayList;
import java.util.List;

public final class ScreenContent implements A1.c_2 {
    public final A1.a_2 onClick;
    public final ArrayList pendingRecordings;
    public final Palette palette;
    public final G.e0_2 recordingState;
    public final G.e0_2 savedStatus;
    public final G.e0_2 searching;
    public final G.e0_2 selectedIds;
    public final G.e0_2 serverStatus;
    public final G.e0_2 statusMessage;
    public final G.e0_2 syncingState;
    /**
     * The Context handed to UpdateBannerItem; no other row uses it.
     */
    public final Context unit;
    public final G.e0_2 updateVersion;
    public final G.e0_2 uploadProgress;
    public final G.e0_2 uploadStatus;
    public final MainViewModel viewModel;

    public ScreenContent(MainViewModel viewModel, ArrayList pendingRecordings, Palette palette, G.e0_2 syncingState, G.e0_2 recordingState, G.e0_2 updateVersion, Context unit, G.e0_2 statusMessage, G.e0_2 searching, G.e0_2 uploadStatus, G.e0_2 uploadProgress, G.e0_2 serverStatus, G.e0_2 savedStatus, A1.a_2 onClick, G.e0_2 selectedIds) {
        this.viewModel = viewModel;
        this.pendingRecordings = pendingRecordings;
        this.palette = palette;
        this.syncingState = syncingState;
        this.recordingState = recordingState;
        this.updateVersion = updateVersion;
        this.unit = unit;
        this.statusMessage = statusMessage;
        this.searching = searching;
        this.uploadStatus = uploadStatus;
        this.uploadProgress = uploadProgress;
        this.serverStatus = serverStatus;
        this.savedStatus = savedStatus;
        this.onClick = onClick;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object h(Object value) {
        s.f listScope = (s.f) value;
        B1.i_2.e(listScope, "$this$LazyColumn");
        MainViewModel mainViewModel = this.viewModel;
        G.e0_2 recording = this.recordingState;
        Palette palette = this.palette;
        G.e0_2 syncing = this.syncingState;
        HomeHeaderItem homeHeaderItem = new HomeHeaderItem(palette, mainViewModel, syncing, recording);
        s.f.a(listScope, null, new O.a_2(1861554732, true, homeHeaderItem), 3);
        // The update banner appears only while updateVersion holds a non-null
        // ServerApi$AndroidVersion.
        ServerApi$AndroidVersion serverApi$AndroidVersion = (ServerApi$AndroidVersion) this.updateVersion.getValue();
        if (serverApi$AndroidVersion != null) {
            Context context = this.unit;
            UpdateBannerItem updateBannerItem = new UpdateBannerItem(serverApi$AndroidVersion, palette, context);
            s.f.a(listScope, null, new O.a_2(-560661260, true, updateBannerItem), 3);
        }
        // errorMessage takes precedence over statusMessage. With an error of "x" and a status of
        // "y", the row is built from "x"; with both null, no message row is added.
        String str = (String) mainViewModel.errorMessage.getValue();
        if (str == null) {
            str = (String) this.statusMessage.getValue();
        }
        if (str != null) {
            EmptyStateItem emptyStateItem = new EmptyStateItem(str, 0, mainViewModel);
            s.f.a(listScope, null, new O.a_2(2096375793, true, emptyStateItem), 3);
        }
        G.e0_2 searchingState = this.searching;
        if (((Boolean) searchingState.getValue()).booleanValue()) {
            MeetingDetailItems meetingDetailItems = new MeetingDetailItems(mainViewModel, palette, 1);
            s.f.a(listScope, null, new O.a_2(1875472666, true, meetingDetailItems), 3);
        }
        // The sync banner needs pending recordings and no active search; with three pending
        // recordings and searching true, it is left out.
        if (!this.pendingRecordings.isEmpty()) {
            if (!((Boolean) searchingState.getValue()).booleanValue()) {
                G.e0_2 server = this.serverStatus;
                G.e0_2 saved = this.savedStatus;
                ArrayList arrayList = this.pendingRecordings;
                G.e0_2 progress = this.uploadProgress;
                s.f.a(listScope, null, new O.a_2(838356089, true, new SyncBannerItem(arrayList, this.uploadStatus, progress, server, saved, palette, mainViewModel)), 3);
            }
        }
        // These two rows are added on every call. The second HomeHeaderItem is the one given
        // onClick and the searching state.
        MeetingDetailItems meetingDetailItems2 = new MeetingDetailItems(palette, mainViewModel, 2);
        s.f.a(listScope, null, new O.a_2(-449267563, true, meetingDetailItems2), 3);
        A1.a_2 clickCallback = this.onClick;
        HomeHeaderItem homeHeaderItem2 = new HomeHeaderItem(palette, clickCallback, searchingState, mainViewModel);
        s.f.a(listScope, null, new O.a_2(-1486384140, true, homeHeaderItem2), 3);
        // A meeting count of 0 shows only the empty-state row and skips the search results too,
        // even if searchResults holds a list.
        if (((Number) mainViewModel.meetingCount.getValue()).intValue() == 0) {
            EmptyStateItem emptyStateItem2 = new EmptyStateItem(palette, 1, syncing);
            s.f.a(listScope, null, new O.a_2(-198760488, true, emptyStateItem2), 3);
        } else {
            List list = (List) mainViewModel.searchResults.getValue();
            // A null searchResults falls through to the day groups. An empty list still gets the
            // "sr-head" row, followed by "sr-none".
            if (list != null) {
                SearchStatusItem searchStatusItem = new SearchStatusItem(1, list);
                s.f.a(listScope, "sr-head", new O.a_2(-1892626764, true, searchStatusItem), 2);
                if (list.isEmpty()) {
                    MeetingDetailItems meetingDetailItems3 = new MeetingDetailItems(mainViewModel, palette, 0);
                    s.f.a(listScope, "sr-none", new O.a_2(-444051463, true, meetingDetailItems3), 2);
                } else {
                    // Search hits are keyed through B.x_2 over M1.r_2(9) and read through
                    // ListItemAccessor kind 0, with the list size as the count, so key, item and
                    // count all come from the same list.
                    M1.r_2 keyFactory = new M1.r_2(9);
                    int size = list.size();
                    B.x_2 itemKey = new B.x_2(keyFactory, 18, list);
                    ListItemAccessor listItemAccessor = new ListItemAccessor(0, list);
                    SearchAndTranscriptItem searchAndTranscriptItem = new SearchAndTranscriptItem(list, mainViewModel, 0);
                    listScope.a.a(size, new C0.n_2(itemKey, listItemAccessor, new O.a_2(-632812321, true, searchAndTranscriptItem)));
                }
            } else {
                // Each DayGroup adds a header keyed "h-" plus its id (id 7 gives "h-7"), followed
                // by its items. Groups appear in the order meetingGroups holds them.
                for (DayGroup dayGroup : (List<DayGroup>) mainViewModel.meetingGroups.getValue()) {
                    SearchStatusItem searchStatusItem2 = new SearchStatusItem(0, dayGroup);
                    s.f.a(listScope, "h-" + dayGroup.id, new O.a_2(1209808553, true, searchStatusItem2), 2);
                    M1.r_2 keyFactory2 = new M1.r_2(10);
                    List list2 = dayGroup.items;
                    int size2 = list2.size();
                    B.x_2 itemKey2 = new B.x_2(keyFactory2, 19, list2);
                    ListItemAccessor listItemAccessor2 = new ListItemAccessor(1, list2);
                    // Day items use ListItemAccessor kind 1 and key factory M1.r_2(10), distinct
                    // from the search branch, and each row receives selectedIds.
                    MeetingRowItem meetingRowItem = new MeetingRowItem(list2, mainViewModel, this.selectedIds);
                    listScope.a.a(size2, new C0.n_2(itemKey2, listItemAccessor2, new O.a_2(-632812321, true, meetingRowItem)));
                }
            }
        }
        return n1.x_2.a;
    }
}
