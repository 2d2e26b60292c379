/*
 * Injects the service fields of FolioActivity through Dagger's binding mechanism. The linker calls
 * attach() first to resolve one Binding per injected field, plus a members binding for the
 * DpsActivity superclass. getDependencies() then reports all of them to the graph. Finally,
 * injectMembers() copies a value from each binding into the activity and hands the object to the
 * superclass binding. get() builds a fresh activity with its no-argument constructor and runs the
 * same injection on it.
 */
package pl.evdedex.aleh.android.folioview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.aleh.android.content.ContentFactory;
import pl.evdedex.aleh.android.content.MediaPlaybackManager;
import pl.evdedex.aleh.android.content.RendererFactory;
import pl.evdedex.aleh.android.foliomodel.parser.FolioXmlReader;
import pl.evdedex.aleh.android.folioview.controller.NavigationController;
import pl.evdedex.aleh.android.folioview.controller.ViewControllerFactory;
import pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureDetector;
import pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureListener;
import pl.evdedex.aleh.android.folioview.model.FolioViewModel;
import pl.evdedex.aleh.android.image.BitmapFactory;
import pl.evdedex.aleh.android.image.BitmapPool;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.library.operation.OperationFactory;
import pl.evdedex.aleh.android.pdf.PdfManager;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.DpsActivity;
import pl.evdedex.aleh.android.utils.StorageUtils;
import pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

/**
 * A binding for members of FolioActivity.
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity>
        implements MembersInjector<FolioActivity>, Provider<FolioActivity> {
    private Binding<DeviceUtils> _deviceUtils;
    private Binding<NavigationController> _navigationController;
    private Binding<ContentFactory> _contentFactory;
    private Binding<FolioXmlReader> _folioXmlReader;
    private Binding<ViewControllerFactory> _controllerFactory;
    private Binding<LibraryModel> _libraryModel;
    private Binding<OperationFactory> _operationFactory;
    private Binding<BackgroundExecutor> _executor;
    private Binding<FolioViewModel> _viewModel;
    private Binding<RendererFactory> _rendererFactory;
    private Binding<BitmapFactory> _bitmapFactory;
    private Binding<BitmapPool> _bitmapPool;
    private Binding<PdfManager> _pdfManager;
    private Binding<MediaPlaybackManager> _mediaPlaybackManager;
    private Binding<PersistenceManager> _persistenceManager;
    private Binding<ThreadUtils> _threadUtils;
    private Binding<StorageUtils> _storageUtils;
    private Binding<FolioViewGestureDetector> _gestureDetector;
    private Binding<FolioViewGestureListener> _gestureListener;
    
    /**
     * Members-injection binding for DpsActivity, used so the superclass's own injected fields are
     * filled after this class's fields.
     */
    private Binding<DpsActivity> supertype;

    public FolioActivity$$InjectAdapter()
    {
        // Provide key and members key for FolioActivity; the false argument marks the binding as
        // not a singleton, and FolioActivity.class is recorded as the class that requires it.
        super("pl.evdedex.aleh.android.folioview.FolioActivity", "members/pl.evdedex.aleh.android.folioview.FolioActivity", false, FolioActivity.class);
    }
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker)
    {
        // Each key is the fully qualified name of the field's type, so it must match exactly the
        // key the graph's modules bind for that type, or linking fails for this activity.
        _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding(
        		"pl.evdedex.aleh.android.utils.DeviceUtils", FolioActivity.class);
        _navigationController = (Binding<NavigationController>) linker.requestBinding(
        		"pl.evdedex.aleh.android.folioview.controller.NavigationController", FolioActivity.class);
        _contentFactory = (Binding<ContentFactory>) linker.requestBinding(
        		"pl.evdedex.aleh.android.content.ContentFactory", FolioActivity.class);
        _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding(
        		"pl.evdedex.aleh.android.foliomodel.parser.FolioXmlReader", FolioActivity.class);
        _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding(
        		"pl.evdedex.aleh.android.folioview.controller.ViewControllerFactory", FolioActivity.class);
        _libraryModel = (Binding<LibraryModel>) linker.requestBinding(
        		"pl.evdedex.aleh.android.library.model.LibraryModel", FolioActivity.class);
        _operationFactory = (Binding<OperationFactory>) linker.requestBinding(
        		"pl.evdedex.aleh.android.library.operation.OperationFactory", FolioActivity.class);
        _executor = (Binding<BackgroundExecutor>) linker.requestBinding(
        		"pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor", FolioActivity.class);
        _viewModel = (Binding<FolioViewModel>) linker.requestBinding(
        		"pl.evdedex.aleh.android.folioview.model.FolioViewModel", FolioActivity.class);
        _rendererFactory = (Binding<RendererFactory>) linker.requestBinding(
        		"pl.evdedex.aleh.android.content.RendererFactory", FolioActivity.class);
        _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding(
        		"pl.evdedex.aleh.android.image.BitmapFactory", FolioActivity.class);
        _bitmapPool = (Binding<BitmapPool>) linker.requestBinding(
        		"pl.evdedex.aleh.android.image.BitmapPool", FolioActivity.class);
        _pdfManager = (Binding<PdfManager>) linker.requestBinding(
        		"pl.evdedex.aleh.android.pdf.PdfManager", FolioActivity.class);
        _mediaPlaybackManager = (Binding<MediaPlaybackManager>) linker.requestBinding(
        		"pl.evdedex.aleh.android.content.MediaPlaybackManager", FolioActivity.class);
        _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding(
        		"pl.evdedex.aleh.android.persistence.PersistenceManager", FolioActivity.class);
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding(
        		"pl.evdedex.aleh.android.utils.concurrent.ThreadUtils", FolioActivity.class);
        _storageUtils = (Binding<StorageUtils>) linker.requestBinding(
        		"pl.evdedex.aleh.android.utils.StorageUtils", FolioActivity.class);
        _gestureDetector = (Binding<FolioViewGestureDetector>) linker.requestBinding(
        		"pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureDetector", FolioActivity.class);
        _gestureListener = (Binding<FolioViewGestureListener>) linker.requestBinding(
        		"pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureListener", FolioActivity.class);
        // The "members/" prefix requests DpsActivity's field-injection binding rather than a
        // provider; with mustHaveInjections false the request is still accepted if DpsActivity
        // declares no @Inject fields.
        supertype = (Binding<DpsActivity>) linker.requestBinding(
        		"members/pl.evdedex.aleh.android.utils.DpsActivity", FolioActivity.class, 
        		/* mustHaveInjections */ false, /* library */ true);
    }
    /**
     * Every binding, the superclass one included, goes into injectMembersBindings and none into
     * getBindings, because FolioActivity receives all its dependencies through fields and none
     * through constructor parameters.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(_deviceUtils);
        injectMembersBindings.add(_navigationController);
        injectMembersBindings.add(_contentFactory);
        injectMembersBindings.add(_folioXmlReader);
        injectMembersBindings.add(_controllerFactory);
        injectMembersBindings.add(_libraryModel);
        injectMembersBindings.add(_operationFactory);
        injectMembersBindings.add(_executor);
        injectMembersBindings.add(_viewModel);
        injectMembersBindings.add(_rendererFactory);
        injectMembersBindings.add(_bitmapFactory);
        injectMembersBindings.add(_bitmapPool);
        injectMembersBindings.add(_pdfManager);
        injectMembersBindings.add(_mediaPlaybackManager);
        injectMembersBindings.add(_persistenceManager);
        injectMembersBindings.add(_threadUtils);
        injectMembersBindings.add(_storageUtils);
        injectMembersBindings.add(_gestureDetector);
        injectMembersBindings.add(_gestureListener);
        injectMembersBindings.add(supertype);
    }
    @Override public FolioActivity get()
    {
        // The FolioActivity constructor itself injects through the application graph, so the
        // fields are already set when injectMembers runs and are assigned again here.
        FolioActivity result = new FolioActivity();
        injectMembers(result);
        return result;
    }
    @Override public void injectMembers(FolioActivity object)
    {
        // attach() must have run before this point; otherwise every binding field is still null
        // and the first get() throws NullPointerException.
        object._deviceUtils = _deviceUtils.get();
        object._navigationController = _navigationController.get();
        object._contentFactory = _contentFactory.get();
        object._folioXmlReader = _folioXmlReader.get();
        object._controllerFactory = _controllerFactory.get();
        object._libraryModel = _libraryModel.get();
        object._operationFactory = _operationFactory.get();
        object._executor = _executor.get();
        object._viewModel = _viewModel.get();
        object._rendererFactory = _rendererFactory.get();
        object._bitmapFactory = _bitmapFactory.get();
        object._bitmapPool = _bitmapPool.get();
        object._pdfManager = _pdfManager.get();
        object._mediaPlaybackManager = _mediaPlaybackManager.get();
        object._persistenceManager = _persistenceManager.get();
        object._threadUtils = _threadUtils.get();
        object._storageUtils = _storageUtils.get();
        object._gestureDetector = _gestureDetector.get();
        object._gestureListener = _gestureListener.get();
        // The superclass injection runs after all of FolioActivity's own fields are assigned.
        supertype.injectMembers(object);
    }
}
