/*
 * Builds the rows of a meeting's detail list from the view model's current state. Every call first
 * passes a MeetingDetailHeader, built from the title, editing and delete-confirmation states, to
 * s.f.a. It then adds rows for the tab selected in detailTab: the transcript segments for ordinal
 * 0, and a single MeetingDetailItems row for ordinals 1 and 2. The fields are only read here, so
 * the rows reflect whatever the view model holds when h runs.
 */
package app.meeting.ui;

import app.lanrotro.phone.core.MeetingRow;

import java.util.List;

public final class MeetingDetailContent implements A1.c_2 {
    public final G.e0_2 confirmingDelete;
    public final MeetingRow editing;
    public final G.e0_2 editingTitle;
    public final Palette palette;
    public final G.e0_2 titleState;
    public final MainViewModel viewModel;

    public MeetingDetailContent(G.e0_2 titleState, G.e0_2 editingTitle, G.e0_2 confirmingDelete, MeetingRow editing, MainViewModel viewModel, Palette palette) {
        this.viewModel = viewModel;
        this.titleState = titleState;
        this.editingTitle = editingTitle;
        this.editing = editing;
        this.palette = palette;
        this.confirmingDelete = confirmingDelete;
    }

    @Override
    public final Object h(Object value) {
        s.f listScope = (s.f) value;
        B1.i_2.e(listScope, "$this$LazyColumn");
        MainViewModel mainViewModel = this.viewModel;
        G.e0_2 title = this.titleState;
        G.e0_2 editingTitleState = this.editingTitle;
        MeetingRow meetingRow = this.editing;
        G.e0_2 confirmingDeleteState = this.confirmingDelete;
        Palette palette = this.palette;
        MeetingDetailHeader meetingDetailHeader = new MeetingDetailHeader(title, editingTitleState, confirmingDeleteState, meetingRow, mainViewModel, palette);
        s.f.a(listScope, null, new O.a_2(-1777981456, true, meetingDetailHeader), 3);
        // Rows are selected by the ordinal of detailTab. Ordinals 0 to 2 have branches and any
        // other value throws M1.p_2, so a new tab value needs its own branch here.
        int ordinal = ((DetailTab) mainViewModel.detailTab.getValue()).ordinal();
        if (ordinal == 0) {
            G.l0_2 segments = mainViewModel.transcriptSegments;
            // An empty transcript gets one MeetingDetailItems row of kind 3 instead of segment
            // rows.
            if (((List) segments.getValue()).isEmpty()) {
                MeetingDetailItems meetingDetailItems = new MeetingDetailItems(mainViewModel, palette, 3);
                s.f.a(listScope, null, new O.a_2(-1268928067, true, meetingDetailItems), 3);
            } else {
                // The list is read once, and both its size and the ListItemAccessor use that same
                // list, so the count passed to listScope.a.a matches the items; for example, 12
                // segments give a count of 12.
                List list = (List) segments.getValue();
                int size = list.size();
                ListItemAccessor listItemAccessor = new ListItemAccessor(2, list);
                SearchAndTranscriptItem searchAndTranscriptItem = new SearchAndTranscriptItem(list, palette, 1);
                listScope.a.a(size, new C0.n_2(null, listItemAccessor, new O.a_2(-632812321, true, searchAndTranscriptItem)));
            }
        } else if (ordinal == 1) {
            MeetingDetailItems meetingDetailItems2 = new MeetingDetailItems(mainViewModel, palette, 4);
            s.f.a(listScope, null, new O.a_2(1785474927, true, meetingDetailItems2), 3);
        } else {
            if (ordinal != 2) {
                throw new M1.p_2();
            }
            // This branch uses the palette-first constructor with kind 6, unlike the
            // view-model-first calls of kinds 3 and 4 above.
            MeetingDetailItems meetingDetailItems3 = new MeetingDetailItems(palette, mainViewModel, 6);
            s.f.a(listScope, null, new O.a_2(-300367888, true, meetingDetailItems3), 3);
        }
        return n1.x_2.a;
    }
}
