package lanritia.cupi2.oraculo.mundo.excepciones;

/**
 * Clase de excepci&oacute;n que se genera cuando ocurre alg&uacute;n error en la persistencia de las tablas.
 */
public class PersistenciaException extends Exception
{
	/**
	 * Crea una nueva excepci&oacute;n con el mensaje.
	 * @param mensaje Mensaje de error.
	 * @param e Excepci&oacute;n ocurrida.
	 */
	public PersistenciaException(String mensaje, Exception e)
	{
		// Passing e as cause keeps the original error in getCause and stack traces.
		super(mensaje, e);
	}	
}
