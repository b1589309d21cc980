/*
 * Creates MerchantViewModel instances through the ViewModelAssistedFactory interface. The factory
 * keeps the repositoryProvider it was built with. Every create call takes a MerchantRepository
 * from it with get() and passes that to a new MerchantViewModel.
 */
package com.telmero.bwallet.mvvm;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.core.data.source.repository.MerchantRepository;

import f.a.a;

public final class MerchantViewModel_AssistedFactory implements ViewModelAssistedFactory<MerchantViewModel> {
  public final a<MerchantRepository> repositoryProvider;

  public MerchantViewModel_AssistedFactory(a<MerchantRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @NonNull
  public MerchantViewModel create(SavedStateHandle handle) {
    return new MerchantViewModel(repositoryProvider.get());
  }
}
