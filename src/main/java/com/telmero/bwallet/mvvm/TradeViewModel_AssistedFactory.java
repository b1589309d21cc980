/*
 * Creates TradeViewModel instances through the ViewModelAssistedFactory interface. The factory
 * keeps the repositoryProvider it was built with. Every create call takes a TradeRepository from
 * it with get() and passes that to a new TradeViewModel.
 */
package com.telmero.bwallet.mvvm;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.core.data.source.repository.TradeRepository;

import f.a.a;

public final class TradeViewModel_AssistedFactory implements ViewModelAssistedFactory<TradeViewModel> {
  public final a<TradeRepository> repositoryProvider;

  public TradeViewModel_AssistedFactory(a<TradeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @NonNull
  public TradeViewModel create(SavedStateHandle handle) {
    return new TradeViewModel(repositoryProvider.get());
  }
}
