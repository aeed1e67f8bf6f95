/*
 * Wires the SDK's object graph: the constructor builds one provider per type and feeds each one
 * the providers of its dependencies. The accessor methods at the bottom then pull finished objects
 * out. Data flows from the ContextHolder module through the context and Moshi providers into the
 * preference store. From there it moves into the queue, API, config, event and session layers,
 * ending at PlatformAdapter. Each factory receives fields that are already assigned, so the
 * constructor's statement order is the dependency order. The constructor calls get on none of
 * them, so objects are built only when an accessor, or another provider, asks for them.
 */
package ir.dorravo.context;

import android.content.Context;
import android.telephony.TelephonyManager;

import ir.dorravo.ActivityTracker;
import ir.dorravo.ActivityTracker_Factory;
import ir.dorravo.DeviceInfoHolder;
import ir.dorravo.DeviceInfoHolder_Factory;
import ir.dorravo.EventSender;
import ir.dorravo.EventSender_Factory;
import ir.dorravo.MessageQueue;
import ir.dorravo.MessageQueue_Factory;
import ir.dorravo.MetrixSdkCore;
import ir.dorravo.MetrixSdkCore_Factory;
import ir.dorravo.SdkConfigurator;
import ir.dorravo.SessionStore;
import ir.dorravo.SessionStore_Factory;
import ir.dorravo.api.ApiProvider;
import ir.dorravo.api.ApiProvider_Factory;
import ir.dorravo.config.ConfigManager;
import ir.dorravo.config.ConfigManager_Factory;
import ir.dorravo.config.ConfigStateRelays;
import ir.dorravo.config.ConfigStateRelays_Factory;
import ir.dorravo.config.LegacyDatabaseHolder;
import ir.dorravo.config.LegacyDatabaseHolder_Factory;
import ir.dorravo.config.MoshiHolder;
import ir.dorravo.config.ServerTimeProvider;
import ir.dorravo.config.ServerTimeProvider_Factory;
import ir.dorravo.device.DeviceIdSource;
import ir.dorravo.device.DeviceIdSource_Factory;
import ir.dorravo.device.DeviceInfoSource;
import ir.dorravo.device.DeviceInfoSource_Factory;
import ir.dorravo.device.InstallReferrerSource;
import ir.dorravo.device.InstallReferrerSource_Factory;
import ir.dorravo.device.LocaleSource;
import ir.dorravo.device.LocaleSource_Factory;
import ir.dorravo.device.MetaDataReader;
import ir.dorravo.device.MetaDataReader_Factory;
import ir.dorravo.device.NetworkStateSource;
import ir.dorravo.device.NetworkStateSource_Factory;
import ir.dorravo.device.PreferenceStore;
import ir.dorravo.device.PreferenceStore_Factory;
import ir.dorravo.events.EventManager;
import ir.dorravo.events.EventManager_Factory;
import ir.dorravo.events.EventStore;
import ir.dorravo.events.EventStore_Factory;
import ir.dorravo.events.SenderDependencies;
import ir.dorravo.events.SenderDependencies_Factory;
import ir.dorravo.events.StampFactory;
import ir.dorravo.events.StampFactory_Factory;
import ir.dorravo.platform.PlatformAdapter;
import ir.dorravo.sessionflow.ActivityLifecycleObserver;
import ir.dorravo.sessionflow.ActivityLifecycleObserver_Factory;
import ir.dorravo.sessionflow.ActivityResumeTracker;
import ir.dorravo.sessionflow.ActivityResumeTracker_Factory;
import ir.dorravo.sessionflow.SessionEndTimeStore;
import ir.dorravo.sessionflow.SessionEndTimeStore_Factory;
import ir.dorravo.sessionflow.SessionTracker;
import ir.dorravo.sessionflow.SessionTracker_Factory;
import ir.dorravo.sessionflow.UserSession;
import ir.dorravo.sessionflow.UserSession_Factory;
import ir.dorravo.setup.PlatformAdapter_Factory;

/**
 * Every field below is assigned exactly once, in the constructor, and holds a non-null provider
 * once construction returns.
 */
public final class AppComponent {
  /**
   * Root of the graph: most other providers receive this one, so the ContextHolder's context has
   * to be set before any of them first calls get on it.
   */
  public p.a.Provider<Context> contextProvider;

  public p.a.Provider<ConfigStateRelays> configStateRelaysProvider;

  public p.a.Provider<DeviceInfoSource> deviceInfoSourceProvider;

  public p.a.Provider<MetaDataReader> metaDataReaderProvider;

  public p.a.Provider<MoshiHolder> moshiProvider;

  public p.a.Provider<PreferenceStore> preferenceStoreProvider;

  public p.a.Provider<SessionStore> sessionStoreProvider;

  public p.a.Provider<EventSender> eventSenderProvider;

  public p.a.Provider<ActivityTracker> activityTrackerProvider;

  public p.a.Provider<LegacyDatabaseHolder> legacyDatabaseHolderProvider;

  public p.a.Provider<UserSession> userSessionProvider;

  /**
   * Unlike most fields, this holds the bare factory with no DoubleCheck wrapper, so ApiProvider,
   * EventManager and the session classes each call straight into ServerTimeProvider_Factory.
   */
  public p.a.Provider<ServerTimeProvider> serverTimeProvider;

  public p.a.Provider<MessageQueue> messageQueueProvider;

  public p.a.Provider<ApiProvider> apiProvider;

  public p.a.Provider<DeviceInfoHolder> deviceInfoHolderProvider;

  public p.a.Provider<ConfigManager> configManagerProvider;

  public p.a.Provider<EventStore> eventStoreProvider;

  public p.a.Provider<StampFactory> stampFactoryProvider;

  public p.a.Provider<EventManager> eventManagerProvider;

  public p.a.Provider<SessionEndTimeStore> sessionEndTimeStoreProvider;

  /**
   * Also a bare factory with no DoubleCheck layer, so MetrixSdkCore_Factory and
   * SessionTracker_Factory reach SenderDependencies_Factory directly on each get.
   */
  public p.a.Provider<SenderDependencies> senderDependenciesProvider;

  public p.a.Provider<ActivityResumeTracker> activityResumeTrackerProvider;

  public p.a.Provider<MetrixSdkCore> metrixSdkCoreProvider;

  /**
   * Bare TelephonyManagerProvider with no wrapper: each get repeats the system-service lookup and
   * may yield null.
   */
  public p.a.Provider<TelephonyManager> telephonyManagerProvider;

  public p.a.Provider<LocaleSource> localeSourceProvider;

  public p.a.Provider<NetworkStateSource> networkStateSourceProvider;

  public p.a.Provider<InstallReferrerSource> installReferrerSourceProvider;

  public p.a.Provider<DeviceIdSource> deviceIdSourceProvider;

  public p.a.Provider<SessionTracker> sessionTrackerProvider;

  public p.a.Provider<ActivityLifecycleObserver> activityLifecycleObserverProvider;

  public p.a.Provider<PlatformAdapter> platformAdapterProvider;

  /**
   * The locals are raw p.a.Provider so the wrapper can replace the factory in the same variable;
   * assigning them to the typed fields is an unchecked conversion, hence the suppression.
   */
  @SuppressWarnings("unchecked")
  public AppComponent(ContextHolder module) {
    // The module-backed context provider is wrapped like the others, and that one wrapped instance
    // is shared by every factory below that takes a Context.
    p.a.Provider contextFactory = new ContextProvider(module);
    // read only for its class-initialization side effect
    Object uninitialized = m.c.DoubleCheck.UNINITIALIZED;
    // This instanceof test recurs for each wrapped provider: a factory that is already a
    // DoubleCheck is kept as it is, so no provider ends up wrapped twice.
    if (!(contextFactory instanceof m.c.DoubleCheck)) {
      contextFactory = new m.c.DoubleCheck(contextFactory);
    }
    this.contextProvider = contextFactory;

    // Order rule: each factory is built from fields assigned above it, and moving a block ahead of
    // one of its dependencies would hand that factory a null field.
    p.a.Provider configStateRelaysFactory = new ConfigStateRelays_Factory(this.contextProvider);
    if (!(configStateRelaysFactory instanceof m.c.DoubleCheck)) {
      configStateRelaysFactory = new m.c.DoubleCheck(configStateRelaysFactory);
    }
    this.configStateRelaysProvider = configStateRelaysFactory;

    p.a.Provider deviceInfoSourceFactory = new DeviceInfoSource_Factory(this.contextProvider);
    if (!(deviceInfoSourceFactory instanceof m.c.DoubleCheck)) {
      deviceInfoSourceFactory = new m.c.DoubleCheck(deviceInfoSourceFactory);
    }
    this.deviceInfoSourceProvider = deviceInfoSourceFactory;

    p.a.Provider metaDataReaderFactory = new MetaDataReader_Factory(this.deviceInfoSourceProvider);
    if (!(metaDataReaderFactory instanceof m.c.DoubleCheck)) {
      metaDataReaderFactory = new m.c.DoubleCheck(metaDataReaderFactory);
    }
    this.metaDataReaderProvider = metaDataReaderFactory;

    // Moshi comes from MoshiProvider over the module rather than from a *_Factory class, and it
    // has to precede preferenceStoreProvider and eventStoreProvider, which both take it.
    p.a.Provider moshiFactory = new MoshiProvider(module);
    if (!(moshiFactory instanceof m.c.DoubleCheck)) {
      moshiFactory = new m.c.DoubleCheck(moshiFactory);
    }
    this.moshiProvider = moshiFactory;

    p.a.Provider preferenceStoreFactory = new PreferenceStore_Factory(this.moshiProvider, this.contextProvider);
    if (!(preferenceStoreFactory instanceof m.c.DoubleCheck)) {
      preferenceStoreFactory = new m.c.DoubleCheck(preferenceStoreFactory);
    }
    this.preferenceStoreProvider = preferenceStoreFactory;

    p.a.Provider sessionStoreFactory = new SessionStore_Factory(this.preferenceStoreProvider);
    if (!(sessionStoreFactory instanceof m.c.DoubleCheck)) {
      sessionStoreFactory = new m.c.DoubleCheck(sessionStoreFactory);
    }
    this.sessionStoreProvider = sessionStoreFactory;

    // EventSender depends only on the preference store, which lets it be wired before ApiProvider,
    // whose factory takes it as its third argument.
    p.a.Provider eventSenderFactory = new EventSender_Factory(this.preferenceStoreProvider);
    if (!(eventSenderFactory instanceof m.c.DoubleCheck)) {
      eventSenderFactory = new m.c.DoubleCheck(eventSenderFactory);
    }
    this.eventSenderProvider = eventSenderFactory;

    p.a.Provider activityTrackerFactory = new ActivityTracker_Factory(this.metaDataReaderProvider, this.sessionStoreProvider, this.eventSenderProvider);
    if (!(activityTrackerFactory instanceof m.c.DoubleCheck)) {
      activityTrackerFactory = new m.c.DoubleCheck(activityTrackerFactory);
    }
    this.activityTrackerProvider = activityTrackerFactory;

    // The preferences provider is neither stored in a field nor wrapped; its only consumer is
    // LegacyDatabaseHolder_Factory, so each SharedPreferencesSource it makes goes only to that
    // factory.
    PreferencesProvider preferencesFactory = new PreferencesProvider(module, this.contextProvider);
    p.a.Provider legacyDatabaseHolderFactory = new LegacyDatabaseHolder_Factory(preferencesFactory);
    if (!(legacyDatabaseHolderFactory instanceof m.c.DoubleCheck)) {
      legacyDatabaseHolderFactory = new m.c.DoubleCheck(legacyDatabaseHolderFactory);
    }
    this.legacyDatabaseHolderProvider = legacyDatabaseHolderFactory;

    p.a.Provider userSessionFactory = new UserSession_Factory(this.legacyDatabaseHolderProvider, this.preferenceStoreProvider);
    if (!(userSessionFactory instanceof m.c.DoubleCheck)) {
      userSessionFactory = new m.c.DoubleCheck(userSessionFactory);
    }
    this.userSessionProvider = userSessionFactory;

    this.serverTimeProvider = new ServerTimeProvider_Factory(this.preferenceStoreProvider);

    // MessageQueue needs the config relays, the legacy database holder and the preference store,
    // all assigned above, and it in turn has to exist before ApiProvider.
    p.a.Provider messageQueueFactory = new MessageQueue_Factory(this.configStateRelaysProvider, this.legacyDatabaseHolderProvider, this.preferenceStoreProvider);
    if (!(messageQueueFactory instanceof m.c.DoubleCheck)) {
      messageQueueFactory = new m.c.DoubleCheck(messageQueueFactory);
    }
    this.messageQueueProvider = messageQueueFactory;

    // ApiProvider is built from the bare server-time factory, the message queue and the event
    // sender. DeviceInfoHolder, ConfigManager, EventManager, MetrixSdkCore and PlatformAdapter
    // then consume it.
    p.a.Provider apiFactory = new ApiProvider_Factory(this.serverTimeProvider, this.messageQueueProvider, this.eventSenderProvider);
    if (!(apiFactory instanceof m.c.DoubleCheck)) {
      apiFactory = new m.c.DoubleCheck(apiFactory);
    }
    this.apiProvider = apiFactory;

    p.a.Provider deviceInfoHolderFactory = new DeviceInfoHolder_Factory(this.userSessionProvider, this.apiProvider, this.contextProvider, this.preferenceStoreProvider);
    if (!(deviceInfoHolderFactory instanceof m.c.DoubleCheck)) {
      deviceInfoHolderFactory = new m.c.DoubleCheck(deviceInfoHolderFactory);
    }
    this.deviceInfoHolderProvider = deviceInfoHolderFactory;

    p.a.Provider configManagerFactory = new ConfigManager_Factory(this.configStateRelaysProvider, this.apiProvider, this.preferenceStoreProvider);
    if (!(configManagerFactory instanceof m.c.DoubleCheck)) {
      configManagerFactory = new m.c.DoubleCheck(configManagerFactory);
    }
    this.configManagerProvider = configManagerFactory;

    // EventStore takes configManagerProvider, so the config block above has to stay ahead of it.
    p.a.Provider eventStoreFactory = new EventStore_Factory(this.moshiProvider, this.configManagerProvider, this.contextProvider);
    if (!(eventStoreFactory instanceof m.c.DoubleCheck)) {
      eventStoreFactory = new m.c.DoubleCheck(eventStoreFactory);
    }
    this.eventStoreProvider = eventStoreFactory;

    // StampFactory's factory takes no dependencies, so the shared InstanceHolder.INSTANCE is used
    // and only the DoubleCheck wrapper is new for each component.
    p.a.Provider stampFactoryFactory = StampFactory_Factory.InstanceHolder.INSTANCE;
    if (!(stampFactoryFactory instanceof m.c.DoubleCheck)) {
      stampFactoryFactory = new m.c.DoubleCheck(stampFactoryFactory);
    }
    this.stampFactoryProvider = stampFactoryFactory;

    // The nine providers are positional, and EventManager_Factory receives them in exactly this
    // order.
    p.a.Provider eventManagerFactory = new EventManager_Factory(this.eventStoreProvider, this.stampFactoryProvider, this.configManagerProvider, this.apiProvider, this.messageQueueProvider, this.serverTimeProvider, this.contextProvider, this.configStateRelaysProvider, this.moshiProvider);
    if (!(eventManagerFactory instanceof m.c.DoubleCheck)) {
      eventManagerFactory = new m.c.DoubleCheck(eventManagerFactory);
    }
    this.eventManagerProvider = eventManagerFactory;

    p.a.Provider sessionEndTimeStoreFactory = new SessionEndTimeStore_Factory(this.preferenceStoreProvider);
    if (!(sessionEndTimeStoreFactory instanceof m.c.DoubleCheck)) {
      sessionEndTimeStoreFactory = new m.c.DoubleCheck(sessionEndTimeStoreFactory);
    }
    this.sessionEndTimeStoreProvider = sessionEndTimeStoreFactory;

    // SenderDependencies collects seven providers, including sessionEndTimeStoreProvider, which is
    // why that block sits just above.
    this.senderDependenciesProvider = new SenderDependencies_Factory(this.eventManagerProvider, this.userSessionProvider, this.configStateRelaysProvider, this.serverTimeProvider, this.configManagerProvider, this.sessionStoreProvider, this.sessionEndTimeStoreProvider);

    // Same pattern as StampFactory: a shared dependency-free factory instance wrapped for this
    // component.
    p.a.Provider activityResumeTrackerFactory = ActivityResumeTracker_Factory.InstanceHolder.INSTANCE;
    if (!(activityResumeTrackerFactory instanceof m.c.DoubleCheck)) {
      activityResumeTrackerFactory = new m.c.DoubleCheck(activityResumeTrackerFactory);
    }
    this.activityResumeTrackerProvider = activityResumeTrackerFactory;

    // MetrixSdkCore receives the bare senderDependenciesProvider, so each time its factory asks
    // for SenderDependencies the request goes through SenderDependencies_Factory directly.
    p.a.Provider metrixSdkCoreFactory = new MetrixSdkCore_Factory(this.configStateRelaysProvider, this.apiProvider, this.senderDependenciesProvider, this.deviceInfoSourceProvider, this.activityResumeTrackerProvider, this.preferenceStoreProvider);
    if (!(metrixSdkCoreFactory instanceof m.c.DoubleCheck)) {
      metrixSdkCoreFactory = new m.c.DoubleCheck(metrixSdkCoreFactory);
    }
    this.metrixSdkCoreProvider = metrixSdkCoreFactory;

    // The telephony provider is kept in a typed local so it can be handed to LocaleSource below;
    // that local and telephonyManagerProvider are the same object.
    TelephonyManagerProvider telephonyFactory = new TelephonyManagerProvider(module, this.contextProvider);
    this.telephonyManagerProvider = telephonyFactory;

    p.a.Provider localeSourceFactory = new LocaleSource_Factory(this.contextProvider, telephonyFactory);
    if (!(localeSourceFactory instanceof m.c.DoubleCheck)) {
      localeSourceFactory = new m.c.DoubleCheck(localeSourceFactory);
    }
    this.localeSourceProvider = localeSourceFactory;

    p.a.Provider networkStateSourceFactory = new NetworkStateSource_Factory(this.contextProvider, this.telephonyManagerProvider);
    if (!(networkStateSourceFactory instanceof m.c.DoubleCheck)) {
      networkStateSourceFactory = new m.c.DoubleCheck(networkStateSourceFactory);
    }
    this.networkStateSourceProvider = networkStateSourceFactory;

    p.a.Provider installReferrerSourceFactory = new InstallReferrerSource_Factory(this.contextProvider);
    if (!(installReferrerSourceFactory instanceof m.c.DoubleCheck)) {
      installReferrerSourceFactory = new m.c.DoubleCheck(installReferrerSourceFactory);
    }
    this.installReferrerSourceProvider = installReferrerSourceFactory;

    p.a.Provider deviceIdSourceFactory = new DeviceIdSource_Factory(this.contextProvider, this.telephonyManagerProvider);
    if (!(deviceIdSourceFactory instanceof m.c.DoubleCheck)) {
      deviceIdSourceFactory = new m.c.DoubleCheck(deviceIdSourceFactory);
    }
    this.deviceIdSourceProvider = deviceIdSourceFactory;

    // SessionTracker draws on ten providers spanning server time, config, sessions, events and
    // preferences, so it is wired after all of them.
    p.a.Provider sessionTrackerFactory = new SessionTracker_Factory(this.serverTimeProvider, this.senderDependenciesProvider, this.configManagerProvider, this.configStateRelaysProvider, this.activityResumeTrackerProvider, this.userSessionProvider, this.eventManagerProvider, this.contextProvider, this.sessionEndTimeStoreProvider, this.preferenceStoreProvider);
    if (!(sessionTrackerFactory instanceof m.c.DoubleCheck)) {
      sessionTrackerFactory = new m.c.DoubleCheck(sessionTrackerFactory);
    }
    this.sessionTrackerProvider = sessionTrackerFactory;

    p.a.Provider activityLifecycleObserverFactory = new ActivityLifecycleObserver_Factory(this.activityResumeTrackerProvider);
    if (!(activityLifecycleObserverFactory instanceof m.c.DoubleCheck)) {
      activityLifecycleObserverFactory = new m.c.DoubleCheck(activityLifecycleObserverFactory);
    }
    this.activityLifecycleObserverProvider = activityLifecycleObserverFactory;

    // PlatformAdapter is assigned last, and adapter() is the only accessor here that reaches it.
    p.a.Provider platformAdapterFactory = new PlatformAdapter_Factory(this.contextProvider, this.apiProvider, this.deviceInfoSourceProvider, this.networkStateSourceProvider, this.userSessionProvider, this.messageQueueProvider, this.eventStoreProvider, this.configManagerProvider);
    if (!(platformAdapterFactory instanceof m.c.DoubleCheck)) {
      platformAdapterFactory = new m.c.DoubleCheck(platformAdapterFactory);
    }
    this.platformAdapterProvider = platformAdapterFactory;
  }

  /**
   * Goes through the wrapped platform provider, which can pull in the context, API, device,
   * network, session, queue, event-store and config objects.
   */
  public PlatformAdapter adapter() {
    return platformAdapterProvider.get();
  }

  /**
   * Returns a new SdkConfigurator on every call. Its ServerTimeProvider is constructed here from
   * the preference store rather than taken from serverTimeProvider. preferenceStoreProvider.get()
   * is called twice, once for that and once as the last argument.
   */
  public SdkConfigurator configurator() {
    return new SdkConfigurator(contextProvider.get(), configStateRelaysProvider.get(), new ServerTimeProvider(preferenceStoreProvider.get()), deviceInfoHolderProvider.get(), preferenceStoreProvider.get());}

  /**
   * Reads through the wrapped session-store provider; a call may also build the preference store
   * and Moshi it depends on.
   */
  public SessionStore sessionStore() {
    return sessionStoreProvider.get();}

  /**
   * Same pattern for the message queue, whose factory pulls in the config relays, the legacy
   * database holder and the preference store.
   */
  public MessageQueue messageQueue() {
    return messageQueueProvider.get();}
}
