/*
 * Packs many small no-argument actions into one Function0 object, with the kind field choosing
 * which branch of invoke runs. Most kinds pass the four captured values to a static handler in a
 * screen class and return its result. The other kinds do their work inline: building a camera
 * adapter or camera pipe with a timed debug log, resetting an animation state, filling or driving
 * a bottom sheet, and moving a work item to the foreground. The fields are set once by a
 * constructor and only read by invoke, so whoever sets kind must also put each value in the slot
 * that case casts. The three typed constructors fix kinds 11, 5 and 4 and store some arguments out
 * of argument order to match their cases.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.work.impl.foreground.SystemForegroundService;

import io.nekohasekai.sfa.compose.MainActivity;
import io.nekohasekai.sfa.compose.screen.dashboard.DashboardSettingsBottomSheetKt;
import io.nekohasekai.sfa.compose.screen.log.LogScreenKt;
import io.nekohasekai.sfa.compose.screen.log.LogViewerViewModel;
import io.nekohasekai.sfa.compose.screen.profileoverride.PerAppProxyScreenKt;
import io.nekohasekai.sfa.compose.screen.settings.AppSettingsScreenKt;
import io.nekohasekai.sfa.compose.screen.tools.OOMReportListScreenKt;
import io.nekohasekai.sfa.compose.screen.tools.OpenConnectAuthChallengeData;
import io.nekohasekai.sfa.compose.screen.tools.OpenConnectEndpointScreenKt;
import io.nekohasekai.sfa.compose.screen.tools.OpenConnectStatusViewModel;
import io.nekohasekai.sfa.compose.screen.tools.TaildropInboxScreenKt;
import io.nekohasekai.sfa.compose.screen.tools.TaildropViewModel;
import io.nekohasekai.sfa.compose.screen.tools.TailscalePeerScreenKt;
import io.nekohasekai.sfa.compose.screen.tools.TailscalePingViewModel;
import io.nekohasekai.sfa.constant.Status;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * One Function0 implementation serves many call sites. kind picks the action and fixes the type
 * each of the four captured values must have. Each case casts them back, so a value in the wrong
 * slot only fails, with ClassCastException, when invoke runs.
 */
public final class DispatchLambda implements Function0 {
    /**
     * Any value other than 0 to 16, including negatives, falls to the default branch, which
     * expects the work-foreground values.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds kind 11. callback is stored in second and scope in third, the slots case 11 reads, so
     * storage order differs from argument order.
     */
    public DispatchLambda(final rp4 sheet, final CoroutineScope scope, final uf animatable, final Function0 callback) {
        this.kind = 11;
        this.first = sheet;
        this.third = scope;
        this.fourth = animatable;
        this.second = callback;
    }

    // Runs the action selected by kind with the captured values.
    @Override
    public final Object invoke() {
        switch (kind) {
            // Calls e on first with the other three values and returns Unit whatever e returns.
            case 0: {
                ((i41) this.first).e((Function0) this.second, (h41) this.third, (wm2) this.fourth);
                return Unit.INSTANCE;
            }
            // Kinds 1, 4, 5, 7, 8, 9 and 12 to 16 only cast the slots and return whatever the
            // screen handler returns.
            case 1: {
                return AppSettingsScreenKt.handleSettingsAction((CoroutineScope) this.first, (Context) this.second, (MutableState) this.third, (MutableState) this.fourth);
            }
            case 2: {
                final Context context = (Context) this.first;
                final cq executors = (cq) this.second;
                final x40 cameraConfig = (x40) this.third;
                final me2 pipeConfig = (me2) this.fourth;
                Trace.beginSection("CameraFactoryAdapter#appComponent");
                // The start time is taken after the trace section opens, so the logged time covers
                // building the component and the adapter.
                final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // The pipe comes from the holder in cameraConfig.b, while options and extras come
                // from fields g and f of the same config.
                final h60 cameraPipe = (h60) ((g35) cameraConfig.b).getValue();
                final m40 cameraOptions = (m40) cameraConfig.g;
                final r80 cameraExtras = (r80) cameraConfig.f;
                final pk appComponent = new pk(context, executors, cameraPipe, pipeConfig, cameraOptions, cameraExtras);
                final ww0 adapter = new ww0(appComponent);
                // The message is formatted only when id2.C accepts the tag. Nanoseconds are
                // divided by 1,000,000, so 2,500,000 ns logs as "2.500 ms".
                if (id2.C("CXCP")) {
                    final String concat = "Created CameraFactoryAdapter in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[] { ((SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1000000.0) }, 1)));
                    Log.d("CXCP", concat);
                }
                Trace.endSection();
                return adapter;
            }
            case 3: {
                final y40 pipeFactory = (y40) this.first;
                final Context context = (Context) this.second;
                final cq executors = (cq) this.third;
                final ua1 interopConfig = (ua1) this.fourth;
                h60 cameraPipe;
                // The finally block ends the trace section even when building the pipe throws; the
                // exception then propagates and nothing is returned.
                try {
                    Trace.beginSection("Create CameraPipe");
                    final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    final Context appContext = qs0.a(context);
                    final Executor executor = executors.a;
                    final mm4 threads = new mm4(executor);
                    final f60 threadConfig = new f60(threads, 119);
                    final me2 backend = pipeFactory.a;
                    final x50 backendConfig = (x50) backend.Y;
                    final me2 backendExtra = (me2) backend.Z;
                    final c60 pipeOptions = new c60(backendConfig, backendExtra, interopConfig);
                    // j60.a builds the pipe from the application context, the thread config over
                    // executors.a and the options that combine the backend fields Y and Z with
                    // interopConfig.
                    cameraPipe = j60.a(new d60(appContext, threadConfig, pipeOptions));
                    if (id2.C("CXCP")) {
                        final String concat = "Created CameraPipe in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[] { ((SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1000000.0) }, 1)));
                        Log.d("CXCP", concat);
                    }
                }
                finally {
                    Trace.endSection();
                }
                return cameraPipe;
            }
            case 4: {
                return DashboardSettingsBottomSheetKt.handleItemsConfirm((List) this.first, (Function1) this.third, (Function0) this.second, (MutableState) this.fourth);
            }
            case 5: {
                return DashboardSettingsBottomSheetKt.handleSheetDismiss((Function0) this.second, (q32) this.first, (MutableState) this.third, (MutableState) this.fourth);
            }
            case 6: {
                final Float initial = (Float) this.first;
                final fd2 animationState = (fd2) this.second;
                final Float target = (Float) this.third;
                final ed2 spec = (ed2) this.fourth;
                // The state is rebuilt only when initial or target differs from what it holds.
                // Float.equals compares values, so invoking again with the same pair, such as 0.0
                // and 1.0, changes nothing.
                if (!initial.equals(animationState.X) || !target.equals(animationState.Y)) {
                    animationState.X = initial;
                    animationState.Y = target;
                    final tk5 converter = nz5.h0;
                    // A new k65 replaces the previous one in a0, and the flags are reset together,
                    // so b0, c0 and e0 always describe the pair just stored.
                    animationState.a0 = new k65(spec, converter, initial, target, null);
                    animationState.e0.b.setValue(Boolean.TRUE);
                    animationState.b0 = false;
                    animationState.c0 = true;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                return LogScreenKt.handleLogExport((LogViewerViewModel) this.first, (String) this.second, (Context) this.third, (MutableState) this.fourth);
            }
            case 8: {
                return LogScreenKt.handleLogSave((z03) this.first, (String) this.second, (LogViewerViewModel) this.third, (MutableState) this.fourth);
            }
            case 9: {
                return MainActivity.handleNavigation((Function1) this.first, (String) this.second, (String) this.third, (MainActivity) this.fourth);
            }
            case 10: {
                final rp4 sheet = (rp4) this.first;
                final bw4 topSlot = (bw4) this.second;
                final bw4 middleSlot = (bw4) this.third;
                final bw4 bottomSlot = (bw4) this.fourth;
                // Only fills three sheet fields: top goes to e, middle to f, bottom to c. No other
                // state is read.
                sheet.e = topSlot;
                sheet.f = middleSlot;
                sheet.c = bottomSlot;
                return Unit.INSTANCE;
            }
            case 11: {
                final rp4 sheet = (rp4) this.first;
                final CoroutineScope scope = (CoroutineScope) this.third;
                final uf animatable = (uf) this.fourth;
                final Function0 callback = (Function0) this.second;
                // Takes the two-coroutine path only when the sheet is currently Expanded and its
                // anchors contain PartiallyExpanded. Then one coroutine is launched with the
                // animatable, another with the sheet, and callback is never run.
                if ((sp4) ((lp3) sheet.d.g).getValue() == sp4.Expanded) {
                    final h13 anchors = sheet.d.d();
                    final sp4 partiallyExpanded = sp4.PartiallyExpanded;
                    if (anchors.a.containsKey(partiallyExpanded)) {
                        b33.K(scope, null, null, new y3(animatable, null, 14), 3);
                        b33.K(scope, null, null, new n63(sheet, null, 0), 3);
                        return Unit.INSTANCE;
                    }
                }
                // Every other state launches one coroutine with the sheet and passes callback,
                // wrapped in ij, to L on the launch result.
                b33.K(scope, null, null, new n63(sheet, null, 1), 3).L(new ij(2, callback));
                return Unit.INSTANCE;
            }
            case 12: {
                return OOMReportListScreenKt.handleReportAction((Status) this.first, (CoroutineScope) this.second, (MutableState) this.third, (MutableState) this.fourth);
            }
            case 13: {
                return OpenConnectEndpointScreenKt.handleAuthSubmit((OpenConnectStatusViewModel) this.first, (String) this.second, (OpenConnectAuthChallengeData) this.third, (MutableState) this.fourth);
            }
            case 14: {
                return PerAppProxyScreenKt.handleProxyAction((CoroutineScope) this.first, (MutableState) this.second, (MutableState) this.third, (MutableState) this.fourth);
            }
            case 15: {
                // The slots are passed in the order fourth, third, first, second, to match the
                // parameters of handleInboxAction.
                return TaildropInboxScreenKt.handleInboxAction((State) this.fourth, (MutableState) this.third, (TaildropViewModel) this.first, (String) this.second);
            }
            case 16: {
                return TailscalePeerScreenKt.handlePing((TailscalePingViewModel) this.first, (String) this.second, (String) this.third, (State) this.fourth);
            }
            // Reached for any kind not matched above. It expects first to be the updater, second
            // the work UUID, third the foreground info and fourth a Context.
            default: {
                final iz5 updater = (iz5)this.first;
                final UUID uuid = (UUID)this.second;
                final ts1 foregroundInfo = (ts1)this.third;
                final Context context = (Context)this.fourth;
                final String workSpecId = uuid.toString();
                final xz5 workSpec = updater.c.c(workSpecId);
                // Goes on only when a WorkSpec with this id exists and workSpec.b.a() is false.
                // Otherwise fv.j gets a message saying setForegroundAsync calls must finish before
                // the worker returns a Result.
                if (workSpec != null && !workSpec.b.a()) {
                    final ky3 processor = updater.b;
                    // Holding processor.k makes removing the wrapper from map g and adding it to
                    // map f one step for any other code that locks k.
                    synchronized (processor.k) {
                        ny2.e().f(ky3.l, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                        final q06 wrapper = (q06) processor.g.remove(workSpecId);
                        // With no wrapper in g, nothing moves and no start intent is sent, but the
                        // ACTION_NOTIFY intent below is still sent.
                        if (wrapper != null) {
                            // processor.a is created from processor.b and acquired only while it
                            // is null, so repeated moves acquire it once.
                            if (processor.a == null) {
                                (processor.a = rv5.a(processor.b)).acquire();
                            }
                            processor.f.put(workSpecId, wrapper);
                            final Intent startIntent = p35.c(processor.b, yt5.a(wrapper.a), foregroundInfo);
                            r7.K(processor.b, startIntent);
                        }
                    }
                    // The id and generation written into the intent come from the stored WorkSpec,
                    // not from the wrapper.
                    final jz5 generationalId = yt5.a(workSpec);
                    final String dispatcherTag = p35.g0;
                    final Intent intent = new Intent(context, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.a);
                    intent.putExtra("KEY_GENERATION", generationalId.b);
                    context.startService(intent);
                }
                else {
                    fv.j("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                // Every path of this branch returns null rather than Unit.
                return null;
            }
        }
    }

    /**
     * Builds kind 5. onDismiss goes into second and sheetState into first, the slots case 5 reads.
     */
    public DispatchLambda(final Function0 onDismiss, final q32 sheetState, final MutableState visible, final MutableState checked) {
        this.kind = 5;
        this.second = onDismiss;
        this.first = sheetState;
        this.third = visible;
        this.fourth = checked;
    }

    /**
     * kind is the last argument. The values land in first to fourth in argument order, so the
     * caller must place them the way that kind's case casts them.
     */
    public DispatchLambda(final Object first, final Object second, final Object third, final Object fourth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds kind 4. onConfirm is stored in third and onDismiss in second, as case 4 reads them.
     */
    public DispatchLambda(final List items, final Function1 onConfirm, final Function0 onDismiss, final MutableState checked) {
        this.kind = 4;
        this.first = items;
        this.third = onConfirm;
        this.second = onDismiss;
        this.fourth = checked;
    }
}
