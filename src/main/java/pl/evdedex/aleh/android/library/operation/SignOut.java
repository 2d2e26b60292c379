/*
 * Signs the user out and then brings the library's folios in line with the entitlements that
 * remain. doWork logs out first and then takes one of two branches. In content-viewer mode it
 * cancels downloads and drops every folio that is not installed. Otherwise it groups folios by
 * product id and cancels paid, entitlement-based downloads. When the device is online and
 * entitlements come back, it rewrites the entitlement fields of each matching folio and blanks
 * those of the rest. If fetching entitlements throws, or the device is offline, only folios marked
 * "integrator" are blanked. Each path persists the library model only when it changed something.
 */
package pl.evdedex.aleh.android.library.operation;

import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import pl.evdedex.aleh.android.auth.AuthenticationProvider;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.entitlement.Entitlement;
import pl.evdedex.aleh.android.entitlement.EntitlementService;
import pl.evdedex.aleh.android.entitlement.exceptions.EntitlementException;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.vo.FolioDescriptor;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.utils.NetworkUtils;

public class SignOut extends Operation<Void> {

    @Inject
    LibraryModel _libraryModel;

    @Inject
    NetworkUtils _networkUtils;

    @Inject
    AuthenticationProvider _authenticationProvider;

    @Inject
    EntitlementService _entitlementService;

    @Inject
    SettingsService _settingsService;

    @Inject
    PersistenceManager _persistenceManager;

    protected SignOut() {
        super(true);
    }

    @Override
    public void postConstruct() {
        super.postConstruct();
        // This reads the injected _libraryModel, so it is only valid once member injection has
        // run.
        setOwner(_libraryModel);
    }

    @Override
    protected void doWork() throws Throwable {
        boolean didMakeUpdate = false;
        // Logging out comes first, so the entitlements fetched below are requested after sign-out.
        _authenticationProvider.logout();

        if (_settingsService.isAdobeContentViewer()) {
            doWorkForAdobeContentViewer();
        }
        else {
            List<Entitlement> entitlements;
            // Keyed by product id, because several folios can share one. Folios with a null or
            // empty product id never enter the map, so none of the updates below touch them.
            Multimap<String, Folio> installedDownloadingFolios = HashMultimap.create();

            for (Folio folio : _libraryModel.getFolios().values()) {
                if (!Strings.isNullOrEmpty(folio.getProductId())) {
                    installedDownloadingFolios.put(folio.getProductId(), folio);

                    // Cancel any downloads that rely on entitlements.
                    if (!folio.isFree() && folio.isDownloading() && folio.getEntitlementType() != null) {
                        Operation operation = folio.getCurrentStateChangingOperation();
                        if (operation instanceof BaseFolioDownload) {
                            operation.cancel();
                        }
                    }
                }
            }

            if (_networkUtils.isOnline()) {
                try {
                    // A null result skips every update and the persist, so folios keep their
                    // current entitlement fields.
                    if ((entitlements = _entitlementService.getEntitlements()) != null) {
                        for (Entitlement entitlement : entitlements) {
                            // Guava's Multimap.get returns an empty collection, not null, for an
                            // unknown key, so isEmpty is the not-found case. A second entitlement
                            // with a product id already handled by removeAll also lands here.
                            Collection<Folio> collection = installedDownloadingFolios.get(entitlement.productId);
                            if (!collection.isEmpty()) {
                                for (Folio folio : collection) {

                                    FolioDescriptor folioDescriptor = new FolioDescriptor();
                                    folioDescriptor.id = folio.getId();
                                    folioDescriptor.entitlementType = Strings.nullToEmpty(entitlement.type);
                                    folioDescriptor.subscriberId = Strings.nullToEmpty(entitlement.subscriberId);
                                    folioDescriptor.subscriberType = Strings.nullToEmpty(entitlement.subscriberType);

                                    // updateWith is called before the OR, so it still runs once
                                    // didMakeUpdate is already true.
                                    didMakeUpdate = folio.updateWith(_key, folioDescriptor) || didMakeUpdate;
                                }
                                // Dropping matched product ids leaves only unmatched folios for
                                // the blanking loop below.
                                installedDownloadingFolios.removeAll(entitlement.productId);
                            }
                            else {
                                DpsLog.e(DpsLogCategory.AUTHENTICATION, "A pending update for folio with product id %scould not complete because the folio could not be found.", entitlement.productId);
                            }
                        }
                        // any folios still in the multimap have no matching entitlement, so their entitlement type is cleared.
                        for (Folio folio : installedDownloadingFolios.values()) {
                            FolioDescriptor folioDescriptor = new FolioDescriptor();
                            folioDescriptor.id = folio.getId();
                            folioDescriptor.entitlementType = "";
                            didMakeUpdate = folio.updateWith(_key, folioDescriptor) || didMakeUpdate;
                        }
                        if (didMakeUpdate) {
                            _libraryModel.persist();
                        }
                    }
                }
                catch (EntitlementException e) {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "exception while trying to get entitlements.");
                    // If the fetch threw partway through the loop, some product ids were already
                    // removed and updated. Only the folios still in the map are checked here, and
                    // didMakeUpdate makes sure those earlier updates are persisted too.
                    boolean didTrySync = clearIntegratorEntitlements(installedDownloadingFolios.values());
                    if (didTrySync || didMakeUpdate) {
                        _libraryModel.persist();
                    }
                }
            }
            else {
                boolean didTrySync = clearIntegratorEntitlements(installedDownloadingFolios.values());
                if (didTrySync) {
                    _libraryModel.persist();
                }
            }
        }
    }

    /**
     * Cancels every folio's BaseFolioDownload, whether the folio is paid or free. Folios that are
     * not installed are removed from the model and the model is persisted before each removed
     * folio is unpersisted.
     */
    private void doWorkForAdobeContentViewer() throws Throwable {
        List<Folio> foliosToRemove = new ArrayList<>();

        for (Folio folio : _libraryModel.getFolios().values()) {
            Operation operation = folio.getCurrentStateChangingOperation();
            if (operation instanceof BaseFolioDownload) {
                operation.cancel();
            }
            if (!folio.isInstalled()) {
                foliosToRemove.add(folio);
            }
        }

        if (foliosToRemove.size() > 0) {
            _libraryModel.removeFolios(_key, foliosToRemove);
            _libraryModel.persist();
            for (Folio folio : foliosToRemove) {
                folio.unpersist();
            }
        }
    }

    /**
     * Clears the entitlement type of every folio whose entitlement type is "integrator".
     *
     * @param folios the folios to sanitize of integrator entitlements
     * @return true if any folio was updated.
     */
    private boolean clearIntegratorEntitlements(Collection<Folio> folios) {
        boolean didUpdate = false;

        for (Folio folio : folios) {
            // Comparing from the literal keeps a null entitlement type from throwing and treats it
            // as no match.
            if ("integrator".equals(folio.getEntitlementType())) {
                FolioDescriptor folioDescriptor = new FolioDescriptor();
                folioDescriptor.id = folio.getId();
                folioDescriptor.entitlementType = "";
                didUpdate = folio.updateWith(_key, folioDescriptor) || didUpdate;
            }
        }
        return didUpdate;
    }
}
