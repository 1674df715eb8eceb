/*
 * Creates a NotificationViewModel from the injected repository provider; the SavedStateHandle is
 * not used.
 */
package io.ralsavan.traversal.ui.notification;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.NotificationRepository;

/**
 * Creates a NotificationViewModel, fetching the repository from repositoryProvider on every call.
 */
public final class NotificationViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<NotificationViewModel> {
    /**
     * Kept as a Provider, so the repository is obtained only when a view model is created.
     */
    private final javax.inject.Provider<NotificationRepository> repositoryProvider;

    NotificationViewModelFactory(javax.inject.Provider<NotificationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NotificationViewModel create(SavedStateHandle handle) {
        // The handle is ignored; the view model gets only the repository.
        return new NotificationViewModel(repositoryProvider.get());
    }
}
