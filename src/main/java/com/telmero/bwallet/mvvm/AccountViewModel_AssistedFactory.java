/*
 * Creates AccountViewModel instances through the ViewModelAssistedFactory interface. The factory
 * keeps the repositoryProvider it was built with. Every create call takes an AccountRepository
 * from it with get() and passes that to a new AccountViewModel.
 */
package com.telmero.bwallet.mvvm;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import app.core.data.source.repository.AccountRepository;

import f.a.a;

public final class AccountViewModel_AssistedFactory implements ViewModelAssistedFactory<AccountViewModel> {
  public final a<AccountRepository> repositoryProvider;

  public AccountViewModel_AssistedFactory(a<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  @NonNull
  public AccountViewModel create(SavedStateHandle handle) {
    return new AccountViewModel(repositoryProvider.get());
  }
}
