/*
 * Static entry that builds a ForgotPasswordViewModelFactory from the account repository provider
 * itself, unresolved; each call returns a new factory.
 */
package io.ralsavan.traversal.ui.signin.forgotpassword;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;

import javax.inject.Provider;

public final class ForgotPasswordFactoryProvider {
    public static ForgotPasswordViewModelFactory create(Provider<AccountInformationRepository> repositoryProvider) {
        return new ForgotPasswordViewModelFactory(repositoryProvider);
    }
}
