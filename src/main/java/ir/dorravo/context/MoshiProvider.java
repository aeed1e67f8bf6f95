/*
 * Builds the JSON setup the SDK serializes with and returns it inside a MoshiHolder. That setup is
 * a Moshi instance carrying custom adapters, two polymorphic adapter factories and a date adapter.
 * Each get builds all of it anew.
 */
package ir.dorravo.context;

import ir.dorravo.config.MoshiHolder;
import ir.dorravo.events.BaseEvent;
import ir.dorravo.events.BaseParcelEvent;
import ir.dorravo.internal.DateAdapter;
import ir.dorravo.json.AdapterFactory;
import ir.dorravo.messaging.CustomEvent;
import ir.dorravo.messaging.CustomParcelEvent;
import ir.dorravo.messaging.ParcelRevenue;
import ir.dorravo.messaging.Revenue;
import ir.dorravo.messaging.SessionStartEvent;
import ir.dorravo.messaging.SessionStartParcelEvent;
import ir.dorravo.messaging.SessionStopEvent;
import ir.dorravo.messaging.SessionStopParcelEvent;
import ir.dorravo.messaging.SystemEvent;
import ir.dorravo.messaging.SystemParcelEvent;
import ir.dorravo.model.EventType;
import ir.dorravo.serialization.StandardAdapters;
import ir.dorravo.utils.moshi.RuntimeJsonAdapterFactory;

import l.j.a.Moshi;

public final class MoshiProvider implements p.a.Provider {
  public final ContextHolder contextHolder;

  public MoshiProvider(ContextHolder contextHolder) {
    this.contextHolder = contextHolder;
  }

  @Override
  public Object get() {
    Moshi.Builder builder = new Moshi.Builder();
    builder.add(new AdapterFactory());
    builder.add(StandardAdapters.FACTORY);

    // BaseEvent subtypes are told apart by a "type" field whose value is the EventType's toString.
    // For example, a SessionStopEvent is labelled with EventType.SESSION_STOP.toString().
    RuntimeJsonAdapterFactory factory = RuntimeJsonAdapterFactory.of(BaseEvent.class, "type");
    EventType sessionStart = EventType.SESSION_START;
    factory.registerSubtype(SessionStartEvent.class, sessionStart.toString());
    EventType sessionStop = EventType.SESSION_STOP;
    factory.registerSubtype(SessionStopEvent.class, sessionStop.toString());
    EventType custom = EventType.CUSTOM;
    factory.registerSubtype(CustomEvent.class, custom.toString());
    EventType metrixMessage = EventType.METRIX_MESSAGE;
    factory.registerSubtype(SystemEvent.class, metrixMessage.toString());
    EventType revenue = EventType.REVENUE;
    factory.registerSubtype(Revenue.class, revenue.toString());
    builder.add(factory);

    // The parcel hierarchy reuses the same five labels, so each parcel class shares its JSON label
    // with its non-parcel counterpart. The two factories keep them apart only by base type,
    // BaseEvent versus BaseParcelEvent.
    RuntimeJsonAdapterFactory parcelFactory = RuntimeJsonAdapterFactory.of(BaseParcelEvent.class, "type");
    parcelFactory.registerSubtype(SessionStartParcelEvent.class, sessionStart.toString());
    parcelFactory.registerSubtype(SessionStopParcelEvent.class, sessionStop.toString());
    parcelFactory.registerSubtype(CustomParcelEvent.class, custom.toString());
    parcelFactory.registerSubtype(SystemParcelEvent.class, metrixMessage.toString());
    parcelFactory.registerSubtype(ParcelRevenue.class, revenue.toString());
    builder.add(parcelFactory);

    // The date adapter is added after both polymorphic factories, and Moshi is then constructed
    // straight from the builder.
    builder.add(new DateAdapter());
    Moshi moshi = new Moshi(builder);
    return new MoshiHolder(moshi);
  }
}
