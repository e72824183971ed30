/*
 * Builds and holds the application-wide table of providers. The constructor creates one Factory
 * per numbered binding, each made from this component and its index, and the other components
 * reach shared objects through these fields. Bindings 1 and 13 are first installed as empty
 * DelegateFactory placeholders and get their real providers only after several other providers are
 * created. Bindings 25 and 63 are instead built as ProviderFactory objects wrapped in
 * DoubleCheck.provider. The remaining methods return builders for the retained and service
 * components, which puts a single SingletonComponentImpl at the root of every other component in
 * app.di.
 */
package app.di;

import util.StringUtils;

import com.google.android.gms.internal.atv_ads_framework.X_2;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {

  /**
   * Placeholder for binding 1. It is created empty in the constructor and filled once, with the
   * provider for index 1, near the middle of construction.
   */
  public final DelegateFactory delegate1;

  /**
   * Placeholder for binding 13, filled after providers 22, 21, 24, 23, 26, 25 and 14 have been
   * created.
   */
  public final DelegateFactory delegate13;

  /**
   * Field names match the index passed to StringUtils.provider, so provider0 was made with index
   * 0. Indexes 1, 13, 25 and 63 have no plain providerN field.
   */
  public final Factory provider0;

  public final Factory provider2;

  public final Factory provider3;

  public final Factory provider4;

  public final Factory provider5;

  public final Factory provider6;

  public final Factory provider7;

  public final Factory provider8;

  public final Factory provider9;

  public final Factory provider10;

  public final Factory provider11;

  public final Factory provider12;

  public final Factory provider14;

  public final Factory provider15;

  public final Factory provider16;

  public final Factory provider17;

  public final Factory provider18;

  public final Factory provider19;

  public final Factory provider20;

  public final Factory provider21;

  public final Factory provider22;

  public final Factory provider23;

  public final Factory provider24;

  public final Factory provider26;

  public final Factory provider27;

  public final Factory provider28;

  public final Factory provider29;

  public final Factory provider30;

  public final Factory provider31;

  public final Factory provider32;

  public final Factory provider33;

  public final Factory provider34;

  public final Factory provider35;

  public final Factory provider36;

  public final Factory provider37;

  public final Factory provider38;

  public final Factory provider39;

  public final Factory provider40;

  public final Factory provider41;

  public final Factory provider42;

  public final Factory provider43;

  public final Factory provider44;

  public final Factory provider45;

  public final Factory provider46;

  public final Factory provider47;

  public final Factory provider48;

  public final Factory provider49;

  public final Factory provider50;

  public final Factory provider51;

  public final Factory provider52;

  public final Factory provider53;

  public final Factory provider54;

  public final Factory provider55;

  public final Factory provider56;

  public final Factory provider57;

  public final Factory provider58;

  public final Factory provider59;

  public final Factory provider60;

  public final Factory provider61;

  public final Factory provider62;

  public final Factory provider64;

  public final Factory provider65;

  public final Factory provider66;

  public final Factory provider67;

  public final Factory provider68;

  public final Factory provider69;

  /**
   * Stored as received; it is the only input the constructor takes, apart from this component
   * itself.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference passed to every provider in place of this.
   */
  public final SingletonComponentImpl singletonComponentImpl;

  /**
   * Unlike the plain providerN fields, this one and switchingProvider63 are DoubleCheck.provider
   * wrappers around a ProviderFactory for the same index.
   */
  public final Provider switchingProvider25;

  public final Provider switchingProvider63;

  public SingletonComponentImpl(final ApplicationContextModule applicationContextModuleParam) {
    // The self-reference is assigned first because every provider creation below passes
    // singletonComponentImpl, which would still be null otherwise.
    this.singletonComponentImpl = this;
    this.applicationContextModule = applicationContextModuleParam;
    // The creation order is not numeric (8 before 5, and 17 before 16 before 15). Keep it when
    // adding bindings, because the two placeholders are created before particular providers and
    // filled after them.
    this.provider2 = StringUtils.provider(singletonComponentImpl, 2);
    this.provider3 = StringUtils.provider(singletonComponentImpl, 3);
    this.provider6 = StringUtils.provider(singletonComponentImpl, 6);
    this.provider7 = StringUtils.provider(singletonComponentImpl, 7);
    this.provider8 = StringUtils.provider(singletonComponentImpl, 8);
    this.provider5 = StringUtils.provider(singletonComponentImpl, 5);
    // delegate1 is created here but filled only later, after providers 17 through 32 and several
    // lower indexes are in place.
    this.delegate1 = new DelegateFactory();
    this.provider17 = StringUtils.provider(singletonComponentImpl, 17);
    this.provider16 = StringUtils.provider(singletonComponentImpl, 16);
    this.provider15 = StringUtils.provider(singletonComponentImpl, 15);
    this.provider18 = StringUtils.provider(singletonComponentImpl, 18);
    this.provider19 = StringUtils.provider(singletonComponentImpl, 19);
    this.provider20 = StringUtils.provider(singletonComponentImpl, 20);
    // delegate13 is created before providers 22, 21, 24, 23, 26, 25 and 14, and filled right after
    // them.
    this.delegate13 = new DelegateFactory();
    this.provider22 = StringUtils.provider(singletonComponentImpl, 22);
    this.provider21 = StringUtils.provider(singletonComponentImpl, 21);
    this.provider24 = StringUtils.provider(singletonComponentImpl, 24);
    this.provider23 = StringUtils.provider(singletonComponentImpl, 23);
    this.provider26 = StringUtils.provider(singletonComponentImpl, 26);
    this.switchingProvider25 = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 25));
    this.provider14 = StringUtils.provider(singletonComponentImpl, 14);
    // A local copy of the field is used for the check and the assignment. provider13 is never
    // stored in a field, so binding 13 is reachable only through delegate13.
    DelegateFactory delegate13 = this.delegate13;
    Factory provider13 = StringUtils.provider(singletonComponentImpl, 13);
    // A delegate may be set only once: setDelegate throws IllegalStateException otherwise.
    // Each placeholder is assigned exactly once in this constructor.
    DelegateFactory.setDelegate(delegate13, provider13);
    // Providers 12, 11, 10, 9 and 4 come after delegate13 is filled, created in descending order.
    this.provider12 = StringUtils.provider(singletonComponentImpl, 12);
    this.provider27 = StringUtils.provider(singletonComponentImpl, 27);
    this.provider28 = StringUtils.provider(singletonComponentImpl, 28);
    this.provider29 = StringUtils.provider(singletonComponentImpl, 29);
    this.provider30 = StringUtils.provider(singletonComponentImpl, 30);
    this.provider11 = StringUtils.provider(singletonComponentImpl, 11);
    this.provider10 = StringUtils.provider(singletonComponentImpl, 10);
    this.provider9 = StringUtils.provider(singletonComponentImpl, 9);
    this.provider4 = StringUtils.provider(singletonComponentImpl, 4);
    this.provider31 = StringUtils.provider(singletonComponentImpl, 31);
    this.provider32 = StringUtils.provider(singletonComponentImpl, 32);
    // Same pattern as delegate13: once this assignment is done, binding 1 is reachable only
    // through delegate1.
    DelegateFactory delegate1 = this.delegate1;
    Factory provider1 = StringUtils.provider(singletonComponentImpl, 1);
    // A delegate may be set only once.
    DelegateFactory.setDelegate(delegate1, provider1);
    // provider0 is created only after delegate1 is filled, so it is the first provider made once
    // both placeholders are complete.
    this.provider0 = StringUtils.provider(singletonComponentImpl, 0);
    this.provider34 = StringUtils.provider(singletonComponentImpl, 34);
    this.provider36 = StringUtils.provider(singletonComponentImpl, 36);
    this.provider35 = StringUtils.provider(singletonComponentImpl, 35);
    this.provider33 = StringUtils.provider(singletonComponentImpl, 33);
    this.provider38 = StringUtils.provider(singletonComponentImpl, 38);
    this.provider39 = StringUtils.provider(singletonComponentImpl, 39);
    this.provider37 = StringUtils.provider(singletonComponentImpl, 37);
    this.provider40 = StringUtils.provider(singletonComponentImpl, 40);
    this.provider42 = StringUtils.provider(singletonComponentImpl, 42);
    this.provider41 = StringUtils.provider(singletonComponentImpl, 41);
    this.provider43 = StringUtils.provider(singletonComponentImpl, 43);
    this.provider44 = StringUtils.provider(singletonComponentImpl, 44);
    this.provider45 = StringUtils.provider(singletonComponentImpl, 45);
    this.provider46 = StringUtils.provider(singletonComponentImpl, 46);
    this.provider47 = StringUtils.provider(singletonComponentImpl, 47);
    this.provider48 = StringUtils.provider(singletonComponentImpl, 48);
    this.provider49 = StringUtils.provider(singletonComponentImpl, 49);
    this.provider50 = StringUtils.provider(singletonComponentImpl, 50);
    this.provider51 = StringUtils.provider(singletonComponentImpl, 51);
    this.provider53 = StringUtils.provider(singletonComponentImpl, 53);
    this.provider55 = StringUtils.provider(singletonComponentImpl, 55);
    this.provider54 = StringUtils.provider(singletonComponentImpl, 54);
    this.provider52 = StringUtils.provider(singletonComponentImpl, 52);
    this.provider56 = StringUtils.provider(singletonComponentImpl, 56);
    this.provider57 = StringUtils.provider(singletonComponentImpl, 57);
    this.provider58 = StringUtils.provider(singletonComponentImpl, 58);
    this.provider59 = StringUtils.provider(singletonComponentImpl, 59);
    this.provider61 = StringUtils.provider(singletonComponentImpl, 61);
    this.provider60 = StringUtils.provider(singletonComponentImpl, 60);
    this.provider62 = StringUtils.provider(singletonComponentImpl, 62);
    // The second DoubleCheck-wrapped ProviderFactory, created in sequence between providers 62 and
    // 64.
    this.switchingProvider63 = DoubleCheck.provider(new ProviderFactory(singletonComponentImpl, 63));
    this.provider64 = StringUtils.provider(singletonComponentImpl, 64);
    this.provider66 = StringUtils.provider(singletonComponentImpl, 66);
    this.provider65 = StringUtils.provider(singletonComponentImpl, 65);
    this.provider67 = StringUtils.provider(singletonComponentImpl, 67);
    this.provider68 = StringUtils.provider(singletonComponentImpl, 68);
    this.provider69 = StringUtils.provider(singletonComponentImpl, 69);
  }

  @Override
  public Set getDisableFragmentGetContextFix() {
    // An empty set means that no binding asks for Hilt's fragment getContext behavior to be
    // disabled.
    return ImmutableSet.of();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Both builders come from X_2, each given this component and a different integer: 20 here and
    // 21 below. A new object is made on each call.
    return new X_2(singletonComponentImpl, 20);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new X_2(singletonComponentImpl, 21);
  }
}
